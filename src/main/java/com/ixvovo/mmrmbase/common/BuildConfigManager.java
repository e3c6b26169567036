package com.ixvovo.mmrmbase.common;

/**
 * Build values of the app (debug flag, build type, version name), given once by the Application
 * before anything reads them; the modules have no BuildConfig of their own.
 */
public class BuildConfigManager {

    private static boolean sDebug;
    private static String sBuildType = "";
    private static String sVersionName = "";

    public static void init(boolean isDebug, String buildType, String versionName) {
        sDebug = isDebug;
        sBuildType = buildType == null ? "" : buildType;
        sVersionName = versionName == null ? "" : versionName;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static String getBuildType() {
        return sBuildType;
    }

    public static String getVersionName() {
        return sVersionName;
    }
}
