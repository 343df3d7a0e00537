package com.quavitia.tools.locallan;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quavitia.tools.locallan";
    public static final String BUILD_TYPE = "release";
}
