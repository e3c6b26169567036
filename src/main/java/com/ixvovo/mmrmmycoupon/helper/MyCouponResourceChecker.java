/*
 * Plugs this module's values into the base resource checker: the ids of its image and string
 * resource arrays, every public field of R.string, a name filter for string resources, and the tag
 * "My Coupon".
 */
package com.ixvovo.mmrmmycoupon.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmmycoupon.R;

import java.lang.reflect.Field;

public class MyCouponResourceChecker extends BaseResourceChecker {
    @Override
    protected int getImageResourceArrayId() {
        return R.array.mmrmmycoupon_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmmycoupon_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return R.string.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String resourceName) {
        // The prefix match is case-sensitive, so "mycoupon_title" passes while "MyCoupon_title"
        // does not.
        return resourceName.startsWith("mycoupon")
                || resourceName.startsWith("couponcode_");
    }

    @Override
    protected String getTag() {
        return "My Coupon";
    }
}
