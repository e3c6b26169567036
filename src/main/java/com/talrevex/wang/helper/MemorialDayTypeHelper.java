/*
 * Converts in both directions between localized memorial-day labels from string resources and the
 * fixed codes md01 to md05 and md99. Each call rebuilds its map from the current locale's strings,
 * so a label only matches if it was produced under the same language.
 */
package com.talrevex.wang.helper;

import android.content.Context;

import com.wowprimeapp.app.R;

import java.util.HashMap;
import java.util.Map;

public class MemorialDayTypeHelper {

    public static String getAbbrFromMemorialDayType(Context context, String memorialDayType) {
        Map<String, String> memorialDayMap = new HashMap<>();
        memorialDayMap.put(context.getString(R.string.membermemorial_love), "md01");
        memorialDayMap.put(context.getString(R.string.membermemorial_salary), "md02");
        memorialDayMap.put(context.getString(R.string.membermemorial_friend), "md03");
        memorialDayMap.put(context.getString(R.string.membermemorial_graduation), "md04");
        memorialDayMap.put(context.getString(R.string.membermemorial_family), "md05");
        memorialDayMap.put(context.getString(R.string.membermemorial_other), "md99");
        // Unknown or null input gives an empty string rather than null. For example, the "love"
        // label string maps to "md01", and any text outside the six labels maps to "".
        return memorialDayMap.get(memorialDayType) != null ? memorialDayMap.get(memorialDayType) : "";
    }

    public static String getMemorialDayTypeFromAbbr(Context context, String memorialDayTypeAbbr) {
        Map<String, String> memorialDayMap = new HashMap<>();
        memorialDayMap.put("md01", context.getString(R.string.membermemorial_love));
        memorialDayMap.put("md02", context.getString(R.string.membermemorial_salary));
        memorialDayMap.put("md03", context.getString(R.string.membermemorial_friend));
        memorialDayMap.put("md04", context.getString(R.string.membermemorial_graduation));
        memorialDayMap.put("md05", context.getString(R.string.membermemorial_family));
        memorialDayMap.put("md99", context.getString(R.string.membermemorial_other));
        // This is the inverse of the table above, so an unrecognised code such as "md06" returns
        // "".
        return memorialDayMap.get(memorialDayTypeAbbr) != null ? memorialDayMap.get(memorialDayTypeAbbr) : "";
    }
}
