/*
 * Serves store lookups to other modules as the BaseStoreProvider implementation reached through an
 * ARouter route. Requests take one of two paths. The cache-backed methods hand the id, turned into
 * a String key where needed, to a singleton cache for coupons, vouchers, privileges or store
 * details. The WithoutCache methods instead send a request body through ApiManager, wrapped in
 * ApiCallbackWrapper. The coupon and voucher direct requests also write the response data back
 * into their caches under the same key format. Every path uses the Context stored by init, so init
 * has to run before any other call.
 */
package com.ixvovo.mmrmstore.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmstore.helper.CouponAvailableStoreCache;
import com.ixvovo.mmrmstore.helper.PrivilegeAvailableStoreCache;
import com.ixvovo.mmrmstore.helper.StoreInformationCache;
import com.ixvovo.mmrmstore.helper.VoucherAvailableStoreCache;
import com.ixvovo.mmrmstore.network.ApiManager;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;

import java.util.List;

/**
 * Registered under this path so the provider can be looked up through ARouter by path.
 */
@Route(path = "/store/StoreProvider")
public class StoreProvider implements BaseStoreProvider {

    /**
     * Set only in init and passed to every cache load, network wrapper and StoreInfoGetter; it
     * stays null until init runs.
     */
    private Context mContext;

    @Override
    public void getStoreInformation(SearchStoreBody.Params params, StoreInfoGetterCallback callback) {
        // A new StoreInfoGetter is built for each call, and the search runs with the "summary"
        // expand value. Results reach the caller through the callback registered right after the
        // search starts.
        StoreInfoGetter storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.searchStore(params, "summary");
        storeInfoGetter.setStoreInfoGetterCallback(callback);
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void searchCouponAvailableStore(int couponId,
                                           SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> callback) {
        // Passes null for the failure callback, so only success is reported here; the
        // four-argument overload accepts a failure callback.
        CouponAvailableStoreCache.getInstance().load(mContext, String.valueOf(couponId), callback, null);
    }

    @Override
    public void searchCouponAvailableStoreWithoutDataCache(final int couponId,
                                                           final RequestCallback<SearchCouponAvailableStoreResponse> requestListener) {
        SearchCouponAvailableStoreBody.Params params = new SearchCouponAvailableStoreBody.Params();
        params.setCoupon_id(couponId);
        // The caller's listener is wrapped so the response can be cached before it is forwarded.
        ApiManager.getInstance().request(new SearchCouponAvailableStoreBody(params), new ApiCallbackWrapper(mContext, new RequestCallback<SearchCouponAvailableStoreResponse>() {
            @Override
            public void onRequestSuccess(SearchCouponAvailableStoreResponse model) {
                // Stores the results under the coupon id as a String, the same key format that
                // searchCouponAvailableStore passes to the cache's load.
                CouponAvailableStoreCache.getInstance().put(String.valueOf(couponId), model.getData());

                // The listener is optional: each forwarding step checks it for null, and the cache
                // is still updated when it is absent.
                if (requestListener != null) {
                    requestListener.onRequestSuccess(model);
                }
            }

            @Override
            public void onRequestDone(String errorCode) {
                if (requestListener != null) {
                    // Forwards the listener's own class name in place of the errorCode received
                    // here.
                    requestListener.onRequestDone(requestListener.getClass().getName());
                }
            }

            @Override
            public void onRequestFailure(boolean isServerError, String message, String errorCode) {
                if (requestListener != null) {
                    requestListener.onRequestFailure(isServerError, message, errorCode);
                }
            }

        }));
    }

    @Override
    public void searchPrivilegeAvailableStore(int privilegeId,
                                              SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> callback) {
        // This overload takes no failure-callback argument, unlike the coupon and voucher
        // two-argument versions, which pass null explicitly.
        PrivilegeAvailableStoreCache.getInstance().load(mContext, String.valueOf(privilegeId), callback);
    }

    @Override
    public void searchPrivilegeAvailableStoreWithoutDataCache(int privilegeId,
                                                              RequestCallback<SearchPrivilegeAvailableStoreResponse> requestListener) {
        SearchPrivilegeAvailableStoreBody.Params params = new SearchPrivilegeAvailableStoreBody.Params(privilegeId);
        // Unlike the coupon and voucher variants, the response goes straight to requestListener
        // through the wrapper and is not written into PrivilegeAvailableStoreCache.
        ApiManager.getInstance().request(new SearchPrivilegeAvailableStoreBody(params), new ApiCallbackWrapper(mContext, requestListener));
    }

    @Override
    public void searchStore(SearchStoreBody.Params params, RequestCallback<SearchStoreResponse> requestListener) {
        // Plain store search with no cache involvement; the params are sent as given.
        ApiManager.getInstance().request(new SearchStoreBody(params), new ApiCallbackWrapper(mContext, requestListener));
    }

    @Override
    public void searchVoucherAvailableStore(int vourcherId,
                                            SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> callback) {
        // The voucher id becomes the String cache key, and null is passed as the failure callback.
        VoucherAvailableStoreCache.getInstance().load(mContext, String.valueOf(vourcherId), callback, null);
    }

    @Override
    public void searchVoucherAvailableStoreWithoutDataCache(final int voucherId,
                                                            final RequestCallback<SearchVoucherAvailableStoreResponse> requestListener) {
        SearchVoucherAvailableStoreBody.Params params = new SearchVoucherAvailableStoreBody.Params(voucherId);
        ApiManager.getInstance().request(new SearchVoucherAvailableStoreBody(params), new ApiCallbackWrapper(mContext, new RequestCallback<SearchVoucherAvailableStoreResponse>() {
            @Override
            public void onRequestSuccess(SearchVoucherAvailableStoreResponse model) {
                // Same pattern as the coupon path: results are cached under the voucher id as a
                // String before the listener, if any, is told.
                VoucherAvailableStoreCache.getInstance().put(String.valueOf(voucherId), model.getData());

                if (requestListener != null) {
                    requestListener.onRequestSuccess(model);
                }
            }

            @Override
            public void onRequestDone(String errorCode) {
                if (requestListener != null) {
                    // As in the coupon path, the listener's class name is passed instead of the
                    // received errorCode.
                    requestListener.onRequestDone(requestListener.getClass().getName());
                }
            }

            @Override
            public void onRequestFailure(boolean isServerError, String message, String errorCode) {
                if (requestListener != null) {
                    requestListener.onRequestFailure(isServerError, message, errorCode);
                }
            }

        }));
    }

    @Override
    public void storeInformation(int storeId, String expand,
                                 SingleInformationDataCallback<StoreInformationBean> callback) {
        // Store details are looked up by integer store id together with the expand value; this
        // overload passes no failure callback.
        StoreInformationCache.getInstance().load(mContext, storeId, expand, callback);
    }

    @Override
    public void storeInformationWithoutCache(StoreInformationBody.Params params,
                                             RequestCallback<StoreInformationResponse> requestListener) {
        // Bypasses StoreInformationCache and, unlike the coupon and voucher direct requests, does
        // not write the response back into it.
        ApiManager.getInstance().request(new StoreInformationBody(params), new ApiCallbackWrapper(mContext, requestListener));
    }

    @Override
    public void storeInformation(int storeId, String expand,
                                 SingleInformationDataCallback<StoreInformationBean> callback,
                                 InformationDataLoadFailureCallback failureCallback) {
        // Same cached lookup, with failureCallback also handed to the cache.
        StoreInformationCache.getInstance().load(mContext, storeId, expand, callback, failureCallback);
    }

    @Override
    public void searchCouponAvailableStore(int couponId,
                                           SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> callback,
                                           InformationDataLoadFailureCallback failureCallback) {
        CouponAvailableStoreCache.getInstance().load(mContext, String.valueOf(couponId), callback, failureCallback);
    }

    @Override
    public void searchPrivilegeAvailableStore(int privilegeId,
                                              SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> callback,
                                              InformationDataLoadFailureCallback failureCallback) {
        PrivilegeAvailableStoreCache.getInstance().load(mContext, String.valueOf(privilegeId), callback, failureCallback);
    }

    @Override
    public void searchVoucherAvailableStore(int vourcherId,
                                            SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> callback,
                                            InformationDataLoadFailureCallback failureCallback) {
        VoucherAvailableStoreCache.getInstance().load(mContext, String.valueOf(vourcherId), callback, failureCallback);
    }

    @Override
    public void storeInformation(List<Integer> storeIdList, String expand,
                                 InformationDataCallback<StoreInformationBean> callback) {
        // Loads several stores in one call and delivers them through an InformationDataCallback
        // instead of the single-item callback.
        StoreInformationCache.getInstance().load(mContext, storeIdList, expand, callback);
    }

    @Override
    public void storeInformation(List<Integer> storeIdList, String expand,
                                 InformationDataCallback<StoreInformationBean> callback,
                                 InformationDataLoadFailureCallback failureCallback) {
        // List version that also hands failureCallback to the cache.
        StoreInformationCache.getInstance().load(mContext, storeIdList, expand, callback, failureCallback);
    }
}
