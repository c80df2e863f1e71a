package com.brinovio.lib;

/**
 * Build configuration constants for the SDK module.
 */
public final class SdkBuildConfig {

    /**
     * Indicates whether this build is a debug build.
     */
    public static final boolean DEBUG = false;

    /**
     * The library package name.
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.brinovio.lib";

    /**
     * The build type (e.g., "debug", "release").
     */
    public static final String BUILD_TYPE = "release";

    /**
     * The build flavor (empty if no flavors are defined).
     */
    public static final String FLAVOR = "";

    /**
     * The internal version code (integer).
     */
    public static final int VERSION_CODE = 2;

    /**
     * The version name (user-facing).
     */
    public static final String VERSION_NAME = "1.1.0";
}
