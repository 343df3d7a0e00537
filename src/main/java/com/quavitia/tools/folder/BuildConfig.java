package com.quavitia.tools.folder;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quavitia.tools.folder";
    public static final String BUILD_TYPE = "release";
}
