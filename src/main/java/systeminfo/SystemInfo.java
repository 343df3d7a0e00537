/*
 * Describes a device as three AutoValue value types, for build details, the OS and the hardware,
 * combined into one SystemInfo. Each abstract class exposes only abstract getters and a static
 * create factory. That factory passes its arguments by position to the matching AutoValue_
 * implementation, so callers never name those classes. The architecture value is typed e_2 and is
 * passed through without inspection.
 */
package systeminfo;

import com.google.auto.value.AutoValue;

import nj.e_2;

@AutoValue
public abstract class SystemInfo {

    @AutoValue
    public abstract static class BuildInfo {

        public BuildInfo() {
        }

        /**
         * The six arguments go by position to AutoValue_SystemInfo_BuildInfo, so any change to
         * this parameter list has to match that constructor.
         */
        public static BuildInfo create(
                String model,
                String fingerPrint,
                String board,
                String manufacturer,
                int sdkVersion,
                e_2 osArch) {
            return new AutoValue_SystemInfo_BuildInfo(
                    model,
                    fingerPrint,
                    board,
                    manufacturer,
                    sdkVersion,
                    osArch);
        }

        public abstract String getModel();

        public abstract int getSdkVersion();

        public abstract e_2 getArch();

        public abstract String getFingerprint();

        public abstract String getBoard();

        public abstract String getManufacturer();

        /**
         * The int argument is ignored, and the constructor body is empty.
         */
        public BuildInfo(int i) {
        }
    }

    @AutoValue
    public abstract static class OsInfo {

        public OsInfo() {
        }

        /**
         * The result is an AutoValue_OsInfo, which throws NullPointerException for a null
         * osRelease or osCodeName.
         */
        public static OsInfo create(
                String osRelease,
                String osCodeName,
                boolean isRooted) {
            return new AutoValue_OsInfo(
                    osRelease,
                    osCodeName,
                    isRooted);
        }

        /**
         * AutoValue_OsInfo implements these three getters by returning its final fields.
         */
        public abstract boolean isRooted();

        public abstract String getOsCodeName();

        public abstract String getOsRelease();

        /**
         * AutoValue_OsInfo calls this constructor as super(0); the argument is unused.
         */
        public OsInfo(int i) {
        }
    }

    @AutoValue
    public abstract static class HardwareInfo {

        public HardwareInfo() {
        }

        /**
         * All nine values go by position to AutoValue_SystemInfo_HardwareInfo, so reordering these
         * parameters requires the same change there.
         */
        public static HardwareInfo create(
                int cpuCount,
                String hardwareName,
                int threadCount,
                long totalRam,
                long availableRam,
                boolean isEmulated,
                int supportAbisCount,
                String manufacturer,
                String serial) {
            return new AutoValue_SystemInfo_HardwareInfo(
                    cpuCount,
                    hardwareName,
                    threadCount,
                    totalRam,
                    availableRam,
                    isEmulated,
                    supportAbisCount,
                    manufacturer,
                    serial);
        }

        public abstract int getCpuCount();

        public abstract String getHardwareName();

        public abstract int getThreadCount();

        public abstract long getTotalRam();

        public abstract long getAvailableRam();

        public abstract boolean isEmulated();

        public abstract int getAbiCount();

        public abstract String getPlatform();

        public abstract String getSerial();

        /**
         * The int argument is ignored, and the constructor body is empty.
         */
        public HardwareInfo(int i) {
        }
    }

    public SystemInfo() {
    }

    /**
     * This is the top-level factory; the three parts are built first by their own create methods
     * and then passed together here.
     */
    public static SystemInfo create(
            BuildInfo buildInfo,
            OsInfo osInfo,
            HardwareInfo hardwareInfo) {
        return new AutoValue_SystemInfo(
                buildInfo,
                osInfo,
                hardwareInfo);
    }

    public abstract BuildInfo getBuildInfo();

    public abstract OsInfo getOsInfo();

    public abstract HardwareInfo getHardwareInfo();

    /**
     * The int argument is ignored, and the constructor body is empty.
     */
    public SystemInfo(int i) {
    }
}
