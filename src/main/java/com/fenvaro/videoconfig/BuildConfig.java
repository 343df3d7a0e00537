package com.fenvaro.videoconfig;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenvaro.videoconfig";
  public static final String BUILD_TYPE = "release";
}
