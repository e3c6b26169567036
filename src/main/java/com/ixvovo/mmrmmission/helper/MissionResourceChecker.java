/*
 * Supplies the base resource checker with the mission module's tag, its image and string resource
 * array ids, and its R.string fields.
 */
package com.ixvovo.mmrmmission.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmmission.R;

import java.lang.reflect.Field;

public class MissionResourceChecker extends BaseResourceChecker {

    @Override
    protected String getTag() {

        return "Mission";
    }

    @Override
    protected int getImageResourceArrayId() {

        return R.array.mmrmmission_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {

        return R.array.mmrmmission_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {

        return R.string.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String fieldName) {

        // Returns false for every field name.
        return false;
    }
}
