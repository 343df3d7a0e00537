/*
 * Holds fixed build constants: a debug flag, an application identifier and a build type.
 */
package app.ads2;

public final class AdsBuildSettings {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.fenvaro.promotion.ads.admob";

    public static final String BUILD_TYPE = "release";
}
