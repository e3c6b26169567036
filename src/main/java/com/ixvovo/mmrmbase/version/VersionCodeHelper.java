package com.ixvovo.mmrmbase.version;

import android.content.Context;

/**
 * Stores the version of the walkthrough the user has seen (read back by
 * com.ixvovo.mmrmbase.util.VersionCodeHelper).
 */
public class VersionCodeHelper {

    public static final String VERSION_CODE_PREF = "version_code_pref";
    public static final String WALKTHROUGH_VERSION = "walkthrough_version";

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
