package com.ixvovo.mmrmcouponactivity.helper;

import android.content.Context;

import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityPointSwitchContentListener;

/**
 * Loads the points the coupon activity list toolbar cycles through and reports them to the
 * listener.
 */
public interface CouponActivityListPointSwitcherContentDelegate {

    void getPointSwitchData(Context context, CouponActivityPointSwitchContentListener listener);
}
