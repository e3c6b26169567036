/*
 * Supplies the base resource checker with this module's inputs: the array resources listing the
 * images and strings to check, every string id found by reflection on R.string, a name filter and
 * the tag "Brand".
 */
package com.ixvovo.mmrmbrand.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmbrand.R;

import java.lang.reflect.Field;

public class BrandResourceChecker extends BaseResourceChecker {
    @Override
    protected int getImageResourceArrayId() {
        return R.array.mmrmbrand_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmbrand_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return R.string.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String filedName) {
        // Only string fields whose names begin with one of these three prefixes are checked; for
        // example, "brandhome_title" passes and "app_name" does not.
        return filedName.startsWith("brandhome_") || filedName.startsWith("couponactivitylist_") ||
                filedName.startsWith("pointactivitylist_");
    }

    @Override
    protected String getTag() {
        return "Brand";
    }
}
