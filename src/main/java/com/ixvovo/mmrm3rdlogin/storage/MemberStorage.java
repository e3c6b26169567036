package com.ixvovo.mmrm3rdlogin.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The member access token of the last third-party login, kept in this module's shared
 * preferences.
 */
public class MemberStorage {

    private static final String PREF_NAME = "third_party_login_member";
    private static final String KEY_MEMBER_ACCESS_TOKEN = "member_access_token";

    public static void saveMember(Context context, String memberAccessToken) {
        getPreferences(context).edit().putString(KEY_MEMBER_ACCESS_TOKEN, memberAccessToken).apply();
    }

    /**
     * "" when no member is stored.
     */
    public static String getMemberAccessToken(Context context) {
        return getPreferences(context).getString(KEY_MEMBER_ACCESS_TOKEN, "");
    }

    public static void clearMember(Context context) {
        getPreferences(context).edit().remove(KEY_MEMBER_ACCESS_TOKEN).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
