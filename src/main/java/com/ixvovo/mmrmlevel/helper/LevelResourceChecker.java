/*
 * Supplies this module's inputs to the base resource checker: the expected string list array,
 * every R.string field read by reflection, a name rule, a log tag, and 0 as the image array id.
 */
package com.ixvovo.mmrmlevel.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmlevel.R;

import java.lang.reflect.Field;

public class LevelResourceChecker extends BaseResourceChecker {
    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmlevel_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return R.string.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String resourceName) {
        // Only names with this prefix pass the rule; for example "levelinformation_title" passes
        // and "api_url" does not.
        return resourceName.startsWith("levelinformation_");
    }

    @Override
    protected String getTag() {
        return "Level";
    }

    @Override
    protected int getImageResourceArrayId() {
        return 0;
    }

}
