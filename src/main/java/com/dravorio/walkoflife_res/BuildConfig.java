package com.dravorio.walkoflife_res;

public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
    public static final boolean DEBUG = true;
    public static final String LIBRARY_PACKAGE_NAME = "com.dravorio.walkoflife_res";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
