package com.ixvovo.mmrmbase.version;

import android.content.Context;

/**
 * Stores and reads back the version of the walkthrough the user has seen.
 */
public class VersionCodeHelper {

    public static final String VERSION_CODE_PREF = "version_code_pref";
    public static final String WALKTHROUGH_VERSION = "walkthrough_version";

    /**
     * The walkthrough version the user has seen; 0 when none was seen yet.
     */
    public static int getVersionCode(Context context) {
        return context.getSharedPreferences(VERSION_CODE_PREF, Context.MODE_PRIVATE)
                .getInt(WALKTHROUGH_VERSION, 0);
    }

    /**
     * A null version stores nothing.
     */
    public static void saveWalkthroughVersion(Context context, Integer walkthroughVersion) {
        if (walkthroughVersion == null) {
            return;
        }
        context.getSharedPreferences(VERSION_CODE_PREF, Context.MODE_PRIVATE)
                .edit()
                .putInt(WALKTHROUGH_VERSION, walkthroughVersion)
                .apply();
    }
}
