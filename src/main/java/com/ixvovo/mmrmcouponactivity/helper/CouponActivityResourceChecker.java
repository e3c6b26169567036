package com.ixvovo.mmrmcouponactivity.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmcouponactivity.CouponActivityResourceArrayIds;
import com.ixvovo.mmrmcouponactivity.CouponActivityStringIds;

import java.lang.reflect.Field;

/**
 * Checks this module's image and string resources through BaseResourceChecker.
 */
public class CouponActivityResourceChecker extends BaseResourceChecker {
    @Override
    protected int getImageResourceArrayId() {
        return CouponActivityResourceArrayIds.mmrmcouponactivity_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return CouponActivityResourceArrayIds.mmrmcouponactivity_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        // getFields returns only public fields, including inherited ones.
        return CouponActivityStringIds.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String name) {
        // Only names starting with "coupon" are checked. For example, g_ok is skipped.
        return name.startsWith("coupon");
    }

    @Override
    protected String getTag() {
        return "Coupon Activity";
    }
}
