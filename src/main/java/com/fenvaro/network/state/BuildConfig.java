package com.fenvaro.network.state;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String packageName = "com.fenvaro.network.state";
  public static final String buildType = "release";
}
