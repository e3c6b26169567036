package com.ixvovo.mmrmstore.helper;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmstore.network.ApiManager;

import java.util.ArrayList;
import java.util.Set;

/**
 * The stores where a coupon can be used, by coupon id, cached for the process. Keys are the id as a
 * string, as the callers hold it.
 */
public class CouponAvailableStoreCache extends BaseInformationCacheHelper<SearchCouponAvailableStoreResponse.Results> {

    private static volatile CouponAvailableStoreCache instance;

    private CouponAvailableStoreCache() {
    }

    public static CouponAvailableStoreCache getInstance() {
        if (instance == null) {
            synchronized (CouponAvailableStoreCache.class) {
                if (instance == null) {
                    instance = new CouponAvailableStoreCache();
                }
            }
        }
        return instance;
    }

    public void load(Context context, String couponId,
                     SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> callback) {
        load(context, couponId, callback, null);
    }

    public void load(Context context, String couponId,
                     SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> callback,
                     InformationDataLoadFailureCallback failureCallback) {
        getCacheInformation(context, Integer.parseInt(couponId), false, callback, failureCallback);
    }

    public void put(String couponId, SearchCouponAvailableStoreResponse.Results results) {
        putCacheInformation(Integer.parseInt(couponId), results, false);
    }

    @Override
    protected SearchCouponAvailableStoreResponse.Results handleReturnNullData() {
        return new SearchCouponAvailableStoreResponse().getData();
    }

    /**
     * One search per id; the callback data is answered when the last one has come back (a failure
     * answers it at once).
     */
    @Override
    protected void requestAPI(Context context, Set<Integer> requestIdSet, boolean isFullInfo,
                              BaseInformationCacheHelper<SearchCouponAvailableStoreResponse.Results>.BaseInformationCallbackData callbackData) {
        final int[] pending = {requestIdSet.size()};
        final boolean[] failed = {false};
        for (Integer id : requestIdSet) {
            SearchCouponAvailableStoreBody.Params params = new SearchCouponAvailableStoreBody.Params();
            params.setCoupon_id(id);
            ApiManager.getInstance().request(new SearchCouponAvailableStoreBody(params), new ApiCallbackWrapper<>(context, new RequestCallback<SearchCouponAvailableStoreResponse>() {
                @Override
                public void onRequestSuccess(SearchCouponAvailableStoreResponse response) {
                    putCacheInformation(id, response.getData(), false);
                    pending[0]--;
                    if (pending[0] == 0 && !failed[0]) {
                        handleRequestSuccessCallback(callbackData);
                    }
                }

                @Override
                public void onRequestFailure(boolean isServerError, String code, String message) {
                    if (!failed[0]) {
                        failed[0] = true;
                        handleRequestFailureCallback(isServerError, code, message, callbackData);
                    }
                }

                @Override
                public void onRequestDone(String tag) {
                }
            }));
        }
    }

    /**
     * Not a list: there is no id search for coupon stores.
     */
    @Override
    protected void searchIdListAPI(Context context,
                                   BaseInformationCacheHelper<SearchCouponAvailableStoreResponse.Results>.SearchIdWithInformationData callbackData) {
        if (callbackData.getCallback() != null) {
            callbackData.getCallback().onDataLoad(new ArrayList<>(), callbackData.getOffset());
        }
    }
}
