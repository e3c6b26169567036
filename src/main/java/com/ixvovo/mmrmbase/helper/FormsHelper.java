/*
 * Loads the Forms settings from the Forms.json.txt file once, at construction, and serves their
 * Member section.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.model.local.Forms;
import com.ixvovo.mmrmbase.model.local.Member;

public class FormsHelper {

    private Forms mForms;

    public FormsHelper(Context context) {
        this.mForms = BrightnessHelper.loadJsonFile(context, "Forms.json.txt", Forms.class);
        // Falls back to an empty Forms when loading returns null, so getMember never dereferences
        // null.
        if(this.mForms == null){
            this.mForms = new Forms();
        }
    }

    public Member getMember() {
        return mForms.getMember();
    }

}
