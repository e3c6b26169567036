/*
 * Plugs coupon information into the shared information cache. The base class decides which ids to
 * fetch, and requestAPI sends them in one body. The callback keys each returned bean by its coupon
 * id.
 */
package com.ixvovo.mmrmmycoupon.helper;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmmycouponapi.model.backend.CouponInformationBody;
import com.ixvovo.mmrmmycouponapi.network.ApiManager;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.helper.InformationCacheRequestCallback;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;

import java.util.ArrayList;
import java.util.Set;

/**
 * Caches coupon information beans by coupon id. All requested ids go out in one request.
 */
public class CouponInformationHelper extends BaseInformationCacheHelper<CouponInformationBean> {

    /**
     * volatile together with the double check in getInstance, so only one instance is built when
     * threads race, and each thread sees it fully made.
     */
    private static volatile CouponInformationHelper instance;

    private CouponInformationHelper() {
    }

    public static CouponInformationHelper getInstance() {
        if (instance == null) {
            synchronized (CouponInformationHelper.class) {
                if (instance == null) {
                    instance = new CouponInformationHelper();
                }
            }
        }
        return instance;
    }

    @Override
    protected CouponInformationBean handleReturnNullData() {
        // Returns a new empty bean on every call, used as the fallback value in place of null.
        return new CouponInformationBean();
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> ids, boolean isFullInfo, BaseInformationCallbackData callbackData) {
        // The id set is turned into a list for the request body, so the order sent is the set's
        // iteration order.
        CouponInformationBody.Params params = new CouponInformationBody.Params(new ArrayList<>(ids), isFullInfo);
        // getData pulls the bean list out of the response and getCoupon_id gives each bean's cache
        // key. callbackData and isFullInfo are handed on with them.
        ApiManager.getInstance().couponInformation(new CouponInformationBody(params), new ApiCallbackWrapper<>(context, new InformationCacheRequestCallback<>(this, callbackData, isFullInfo,
                CouponInformationResponse::getData, CouponInformationBean::getCoupon_id)));
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData searchIdWithInformationData) {
        // Coupon information has no search API
    }
}
