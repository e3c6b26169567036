/*
 * All five calls share one MyCouponQuery, made when the singleton is first built. Each call uses
 * the MyCouponQuery method of the same name and passes the resulting call to toSubscribe with the
 * wrapper.
 */
package com.ixvovo.mmrmmycouponapi.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmycouponapi.model.backend.CouponInformationBody;
import com.ixvovo.mmrmmycouponapi.model.backend.CouponRedeemBody;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBody;
import com.ixvovo.mmrmmycouponapi.model.backend.TransferMyCouponBody;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBody;

/**
 * Singleton over the my-coupon API: each body is signed by encrypt() and its result handed to the
 * caller's callback wrapper.
 */
public class ApiManager extends MMRMBase_API {

    /**
     * volatile so the double-checked getInstance hands out one fully built instance.
     */
    private static volatile ApiManager instance;

    private MyCouponQuery mMyCouponQuery;

    private ApiManager() {
        // Creates the MyCouponQuery service from the base class's Retrofit builder; it lives as
        // long as the singleton.
        mMyCouponQuery = retrofitBuilder().build().create(MyCouponQuery.class);
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public void couponInformation(CouponInformationBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMyCouponQuery.couponInformation(encrypt(body)), callbackWrapper);
    }

    public void getMyCouponList(MyCouponListBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMyCouponQuery.getMyCouponList(encrypt(body)), callbackWrapper);
    }

    public void getMyCouponDetail(MyCouponDetailBody body, ApiCallbackWrapper callbackWrapper) {
        // MyCouponDetailBody comes from the network module rather than this package, but it is
        // sent the same way.
        toSubscribe(mMyCouponQuery.getMyCouponDetail(encrypt(body)), callbackWrapper);
    }

    public void transferMyCoupon(TransferMyCouponBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMyCouponQuery.transferMyCoupon(encrypt(body)), callbackWrapper);
    }

    public void redeemCoupon(CouponRedeemBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMyCouponQuery.redeemCoupon(encrypt(body)), callbackWrapper);
    }
}
