/*
 * Fixed build values: a release build type, debugging switched off and a permission package name.
 */
package permission2;

public final class PermissionConstants {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PERMISSION_PACKAGE = "com.fenvaro.notification.permission";
}
