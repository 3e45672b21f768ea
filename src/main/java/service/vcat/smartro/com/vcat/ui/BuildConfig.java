package service.vcat.smartro.com.vcat.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "service.vcat.smartro.com.vcat.ui";
  public static final String BUILD_TYPE = "release";
}
