/*
 * Loads button settings from the CustomButtons.json.txt file once, at construction, and serves the
 * reservation-record part of them.
 */
package com.talrevex.wang.helper;

import android.content.Context;

import lib.common.util.helper.BrightnessHelper;

import com.talrevex.wang.model.local.CustomButtons;
import com.talrevex.wang.model.local.RsvnRecord;

public class CustomButtonHelper {
    private CustomButtons mCustomButtons;

    //region ========== Constructor ==========
    public CustomButtonHelper(Context context) {
        // If the read returns null, a default CustomButtons is used instead, so getRsvnRecord
        // never dereferences null.
        mCustomButtons = BrightnessHelper.readJsonFile(context, "CustomButtons.json.txt", CustomButtons.class);

        if (mCustomButtons == null) {
            mCustomButtons = new CustomButtons();
        }
    }
    //endregion

    //region ========== CustomButtons Object ==========
    public RsvnRecord getRsvnRecord() {
        return mCustomButtons.getRsvn_record();
    }
    //endregion
}
