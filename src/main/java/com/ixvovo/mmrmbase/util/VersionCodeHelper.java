package com.ixvovo.mmrmbase.util;

import android.content.Context;

/**
 * Reads the version of the walkthrough the user has seen; 0 when none was seen yet.
 */
public class VersionCodeHelper {

    public static int getVersionCode(Context context) {
        return context.getSharedPreferences(com.ixvovo.mmrmbase.version.VersionCodeHelper.VERSION_CODE_PREF, Context.MODE_PRIVATE)
                .getInt(com.ixvovo.mmrmbase.version.VersionCodeHelper.WALKTHROUGH_VERSION, 0);
    }
}
