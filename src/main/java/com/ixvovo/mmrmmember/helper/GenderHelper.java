/*
 * Converts in both directions between localized gender labels from string resources and the codes
 * "M", "F" and "S".
 */
package com.ixvovo.mmrmmember.helper;

import android.content.Context;

import com.ixvovo.mmrmmember.R;

import java.util.HashMap;
import java.util.Map;

public class GenderHelper {

    /**
     * The lookup map is rebuilt from resources on each call. A label matching none of the three,
     * or null, yields an empty string rather than null.
     */
    public static String getAbbrFromGender(Context context, String gender) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put(context.getString(R.string.membergender_male), "M");
        mMap.put(context.getString(R.string.membergender_female), "F");
        mMap.put(context.getString(R.string.membergender_secret), "S");

        return mMap.get(gender) != null ? mMap.get(gender) : "";
    }

    public static String getGenderFromAbbr(Context context, String abbr) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("M", context.getString(R.string.membergender_male));
        mMap.put("F", context.getString(R.string.membergender_female));
        mMap.put("S", context.getString(R.string.membergender_secret));

        return mMap.get(abbr) != null ? mMap.get(abbr) : "";
    }
}
