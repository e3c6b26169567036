/*
 * Sets up the shared resource checker for this module. It supplies the image and string resource
 * array ids, all string resource fields read by reflection, a rule that selects names starting
 * with "coupon", and a log tag.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmcouponactivity.R;

import java.lang.reflect.Field;

public class CouponActivityResourceChecker extends BaseResourceChecker {
    @Override
    protected int getImageResourceArrayId() {
        return R.array.mmrmcouponactivity_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmcouponactivity_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        // Reads the public fields of the generated R.string class, which lists every string
        // resource name visible to this module.
        return R.string.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String name) {
        return name.startsWith("coupon");
    }

    @Override
    protected String getTag() {
        return "Coupon Activity";
    }
}
