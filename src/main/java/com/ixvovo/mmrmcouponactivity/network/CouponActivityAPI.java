/*
 * Singleton client for the coupon-activity backend calls. The private constructor creates the
 * CouponActivityQuery Retrofit interface once from the base class's retrofitBuilder. Each public
 * method passes its body through encrypt, gets the matching call from that query, and hands the
 * call with the caller's ApiCallbackWrapper to toSubscribe.
 */
package com.ixvovo.mmrmcouponactivity.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityBody;

public class CouponActivityAPI extends MMRMBase_API {

    /**
     * Backend result codes for a redeem code that is rejected or has already been used.
     */
    public static final String RC_REDEEM_CODE_ERROR = "COUPON_ACTIVITY_REDEEM_CODE_ERROR";
    public static final String RC_REDEEM_CODE_USED = "COUPON_ACTIVITY_REDEEM_CODE_USED";

    /**
     * volatile makes sure a thread that sees a non-null value also sees the fully built query
     * inside it.
     */
    private static volatile CouponActivityAPI instance = null;

    private CouponActivityQuery mCouponActivityQuery;

    private CouponActivityAPI() {
        mCouponActivityQuery = retrofitBuilder().build().create(CouponActivityQuery.class);
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each building one.
     */
    public static CouponActivityAPI getInstance() {
        if (instance == null) {
            synchronized (CouponActivityAPI.class) {
                if (instance == null) {
                    instance = new CouponActivityAPI();
                }
            }
        }
        return instance;
    }

    /**
     * The four request methods differ only in which query call they wrap, so results reach the
     * caller only through callbackWrapper.
     */
    public void briefCouponActivityType(BriefCouponActivityBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mCouponActivityQuery.briefCouponActivityType(encrypt(body)), callbackWrapper);
    }

    public void searchCouponActivity(SearchCouponActivityBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mCouponActivityQuery.searchCouponActivity(encrypt(body)), callbackWrapper);
    }

    public void couponActivityInformation(CouponActivityInformationBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mCouponActivityQuery.couponActivityInformation(encrypt(body)), callbackWrapper);
    }

    public void redeemCouponActivity(RedeemCouponActivityBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mCouponActivityQuery.redeemCouponActivity(encrypt(body)), callbackWrapper);
    }
}
