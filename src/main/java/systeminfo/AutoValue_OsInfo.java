/*
 * An immutable value holding the OS release, the code name and a rooted flag for
 * SystemInfo.OsInfo. The constructor rejects null strings, so equals, hashCode and toString can
 * use the fields without checks. Equality is checked against any OsInfo through its getters.
 */
package systeminfo;

public final class AutoValue_OsInfo extends SystemInfo.OsInfo {

    public final String osRelease;
    public final String osCodeName;
    public final boolean rooted;

    public AutoValue_OsInfo(
            String osRelease,
            String osCodeName,
            boolean rooted) {
        // This chains to OsInfo's int constructor, whose body is empty.
        super(0);
        if (osRelease == null) {
            throw new NullPointerException("Null osRelease");
        }
        this.osRelease = osRelease;
        if (osCodeName == null) {
            throw new NullPointerException("Null osCodeName");
        }
        this.osCodeName = osCodeName;
        this.rooted = rooted;
    }

    @Override
    public boolean isRooted() {
        return rooted;
    }

    @Override
    public String getOsCodeName() {
        return osCodeName;
    }

    @Override
    public String getOsRelease() {
        return osRelease;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any OsInfo implementation can compare equal, because its values are read through the
        // getters rather than its fields.
        if (o instanceof SystemInfo.OsInfo) {
            SystemInfo.OsInfo that = (SystemInfo.OsInfo) o;
            return this.osRelease.equals(that.getOsRelease())
                    && this.osCodeName.equals(that.getOsCodeName())
                    && this.rooted == that.isRooted();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in turn by multiplying by 1000003 and then XOR-ing its hash; the
        // boolean maps to 1231 or 1237, as Boolean.hashCode does.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= osRelease.hashCode();
        h$ *= 1000003;
        h$ ^= osCodeName.hashCode();
        h$ *= 1000003;
        h$ ^= rooted ? 1231 : 1237;
        return h$;
    }

    @Override
    public String toString() {
        // The output reads like OsData{osRelease=..., osCodeName=..., isRooted=true}.
        return "OsData{"
                + "osRelease=" + osRelease + ", "
                + "osCodeName=" + osCodeName + ", "
                + "isRooted=" + rooted
                + "}";
    }
}
