package com.almero.rxutils;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.almero.rxutils";
  public static final String BUILD_TYPE = "release";
}
