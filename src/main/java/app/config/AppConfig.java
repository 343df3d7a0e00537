/*
 * Holds compile-time build constants, marking a release build with the debug flag turned off.
 */
package app.config;

public final class AppConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.example.photos.gallery.data.engine";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "original";
}
