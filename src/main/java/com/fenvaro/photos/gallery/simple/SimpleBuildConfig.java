/*
 * Compile-time build constants: application id, the release build type, the forLibrary flavor
 * name, and DEBUG set to false.
 */
package com.fenvaro.photos.gallery.simple;

public final class SimpleBuildConfig {
    public final static String APPLICATION_ID = "com.example.photos.gallery.simple";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "forLibrary";
    public final static boolean DEBUG = false;
}
