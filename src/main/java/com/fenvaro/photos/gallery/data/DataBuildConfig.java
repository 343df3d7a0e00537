/*
 * Compile-time build constants: application id, the release build type, the original flavor name,
 * and DEBUG set to false.
 */
package com.fenvaro.photos.gallery.data;

public final class DataBuildConfig {
    public final static String APPLICATION_ID = "com.example.photos.gallery.data";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "original";
    public final static boolean DEBUG = false;
}
