/*
 * Loads the search drawer settings from the asset file Search.json.txt and returns the store part
 * used by the reservation search.
 */
package com.talrevex.wang.helper;

import android.content.Context;

import lib.common.util.helper.BrightnessHelper;

import com.talrevex.wang.model.local.CustomSearch;
import com.talrevex.wang.model.local.RsvnSearchStore;

public class CustomSearchHelper {
    public static RsvnSearchStore getRsvnSearchDrawrData(Context context) {
        CustomSearch customSearch = BrightnessHelper.readJsonFile(context, "Search.json.txt", CustomSearch.class);
        // A missing or unreadable file gives null, which is replaced by a default CustomSearch so
        // the getter call below cannot hit null.
        if (customSearch == null) {
            customSearch = new CustomSearch();
        }
        return customSearch.getRevnStore();
    }
}
