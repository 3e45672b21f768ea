/*
 * Compile-time constants for a release build with debugging off, plus the application package
 * name.
 */
package service.vcat.smartro.com;

public final class BuildInfo {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "service.vcat.smartro.com";
}
