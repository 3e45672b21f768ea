package config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "service.vcat.smartro.com.vcat.aidl";
  public static final String BUILD_TYPE = "release";
}
