package com.ixvovo.mmrmmycoupon.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmmycoupon.MyCouponArrayIds;
import com.ixvovo.mmrmmycoupon.MyCouponStringIds;

import java.lang.reflect.Field;

public class MyCouponResourceChecker extends BaseResourceChecker {
    @Override
    protected int getImageResourceArrayId() {
        return MyCouponArrayIds.mmrmmycoupon_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return MyCouponArrayIds.mmrmmycoupon_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        // getFields returns only public fields, inherited ones included, so a non-public id in
        // MyCouponStringIds is never checked.
        return MyCouponStringIds.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String resourceName) {
        // The "mycoupon" prefix has no underscore, so a name like "mycouponlist" also passes.
        // "couponcode" must be followed by an underscore.
        return resourceName.startsWith("mycoupon")
                || resourceName.startsWith("couponcode_");
    }

    @Override
    protected String getTag() {
        return "My Coupon";
    }
}
