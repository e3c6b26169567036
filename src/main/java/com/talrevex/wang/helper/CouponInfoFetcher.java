package com.talrevex.wang.helper;

import android.content.Context;

import com.ixvovo.mmrmmycoupon.helper.CouponInformationHelper;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;

import java.util.List;

/**
 * Coupon information for the app's analytics, read through the coupon module's cache
 * (CouponInformationHelper): coupons already cached are answered at once.
 */
public class CouponInfoFetcher {

    private static volatile CouponInfoFetcher instance;

    public static CouponInfoFetcher getInstance() {
        if (instance == null) {
            synchronized (CouponInfoFetcher.class) {
                if (instance == null) {
                    instance = new CouponInfoFetcher();
                }
            }
        }
        return instance;
    }

    /**
     * A coupon the backend does not know is answered with an empty bean.
     */
    public void getCouponInformation(Context context, int couponId, SingleInformationDataCallback<CouponInformationBean> callback) {
        CouponInformationHelper.getInstance().getCacheInformation(context, couponId, callback);
    }

    /**
     * The coupons found, by coupon id; an empty or null list is answered with an empty map.
     */
    public void getCouponInformationMap(Context context, List<Integer> couponIds, InformationDataCallback<CouponInformationBean> callback) {
        CouponInformationHelper.getInstance().getCacheInformation(context, couponIds, callback);
    }
}
