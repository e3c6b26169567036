package com.ixvovo.mmrmbrand.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmbrand.ArrayResourceIds;
import com.ixvovo.mmrmbrand.StringResourceIds;

import java.lang.reflect.Field;

/**
 * Resource checker for the brand module; the two resource arrays and the string fields are checked
 * under the "Brand" tag.
 */
public class BrandResourceChecker extends BaseResourceChecker {
    @Override
    protected int getImageResourceArrayId() {
        return ArrayResourceIds.mmrmbrand_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return ArrayResourceIds.mmrmbrand_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        // getFields returns only public fields, so only public constants of StringResourceIds are
        // checked.
        return StringResourceIds.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String filedName) {
        return filedName.startsWith("brandhome_") || filedName.startsWith("couponactivitylist_") ||
                filedName.startsWith("pointactivitylist_");
    }

    @Override
    protected String getTag() {
        return "Brand";
    }
}
