/*
 * Fills in the BaseResourceChecker hooks for the service module: its image and string resource
 * array ids, the R.string fields to scan, a name-prefix rule and the "Service" tag.
 */
package com.ixvovo.mmrmservice.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmservice.R;

import java.lang.reflect.Field;

public class ServiceResourceChecker extends BaseResourceChecker {

    @Override
    protected int getImageResourceArrayId() {
        return R.array.mmrmservice_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmservice_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return R.string.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String fieldName) {
        // Only string fields whose names start with "serviceterms_" pass this rule.
        return fieldName.startsWith("serviceterms_");
    }

    @Override
    protected String getTag() {
        return "Service";
    }
}
