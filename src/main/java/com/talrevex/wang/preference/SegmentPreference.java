package com.talrevex.wang.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which tab of the member card (0 pay code, 1 member code) was open last.
 */
public class SegmentPreference {

    private static final String PREFERENCE_NAME = "member_card_segment";
    private static final String KEY_SEGMENT = "segment";

    private SegmentPreference() {
    }

    public static void saveSegment(Context context, int segment) {
        getPreferences(context).edit().putInt(KEY_SEGMENT, segment).apply();
    }

    /**
     * -1 when no tab was saved yet.
     */
    public static int getSegment(Context context) {
        return getPreferences(context).getInt(KEY_SEGMENT, -1);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
