package service.vcat.smartro.com.vcat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "service.vcat.smartro.com.vcat";
  public static final String BUILD_TYPE = "release";
  // Fields from default config.
  public static final int VERSION_CODE = 197;
  public static final String VERSION_NAME = "VC240528";
}
