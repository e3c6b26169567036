/*
 * Fills in the BaseResourceChecker hooks for the setting module: a string resource array id, the
 * R.string fields to scan, a prefix rule and the "Setting" tag.
 */
package com.ixvovo.mmrmsetting.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmsetting.R;

import java.lang.reflect.Field;

public class SettingResourceChecker extends BaseResourceChecker {

    @Override
    protected int getImageResourceArrayId() {
        // Returns 0 where ServiceResourceChecker gives an image array id.
        return 0;
    }

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmsetting_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return R.string.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String fieldName) {
        // The prefix has no underscore, so any name beginning with "setting", such as
        // settinghome_title, passes.
        return fieldName.startsWith("setting");
    }

    @Override
    protected String getTag() {
        return "Setting";
    }
}
