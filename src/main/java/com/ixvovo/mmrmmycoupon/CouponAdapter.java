package com.ixvovo.mmrmmycoupon;

import android.content.Context;

/**
 * The adapter the my-coupon list uses: the stock coupon rows of MyCouponAdapter.
 */
public class CouponAdapter extends MyCouponAdapter {

    public CouponAdapter(Context context) {
        super(context);
    }
}
