package config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.example.p2plib";
  public static final String BUILD_TYPE = "release";
}
