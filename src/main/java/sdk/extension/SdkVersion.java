/*
 * Reports an SDK extension version, returning 0 below API 30. getVersion checks SDK_INT before it
 * reaches ExtensionVersion, so SdkExtensions, which exists only from API 30, is never called on
 * older devices. Both classes are used through their static instance fields, and the int
 * constructors ignore their argument.
 */
package sdk.extension;

import android.os.Build;
import android.os.ext.SdkExtensions;

import androidx.annotation.RequiresApi;
import annotation.Version;

import org.jetbrains.annotations.NotNull;

public final class SdkVersion {
    @NotNull
    public static final SdkVersion instance = new SdkVersion(0);

    public SdkVersion() {
    }

    public SdkVersion(int i) {
    }

    public final int getVersion() {
        if (Build.VERSION.SDK_INT >= 30) {
            return ExtensionVersion.instance.getExtensionVersion();
        }
        return 0;
    }

    @RequiresApi(Build.VERSION_CODES.R)
    public static final class ExtensionVersion {
        @NotNull
        public static final ExtensionVersion instance = new ExtensionVersion(0);

        public ExtensionVersion() {
        }

        public ExtensionVersion(int i) {
        }

        @Version
        public final int getExtensionVersion() {
            // Returns whatever SdkExtensions reports for the argument 1000000.
            return SdkExtensions.getExtensionVersion(1000000);
        }
    }
}
