/*
 * Fetches store details for a search and reports them through one StoreInfoGetterCallback. A
 * public search method stores the query info, then the matching perform method calls onStartLoad,
 * records a tag in workList and sends the request. A non-empty answer yields store ids, which
 * getStoreInformation resolves through StoreInformationCache into beans in id order. Each finished
 * request removes its tag, and updateWorkStatus calls onFinishLoad once workList is empty.
 * mQueryInfo and workList are shared by all calls on one instance, so overlapping searches share
 * one finish signal and the latest query info.
 */
package com.ixvovo.mmrmstore.helper;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.ixvovo.mmrmstore.network.ApiManager;
import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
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

import java.util.ArrayList;
import java.util.List;

public class StoreInfoGetter {

    private Context mContext;
    /**
     * Optional. While it is null every notification is skipped, but the requests still run.
     */
    private StoreInfoGetterCallback mDataCallback;
    /**
     * Tags of requests in flight. Because this is a List, two overlapping searches of one kind add
     * two equal entries, and each remove takes out only one of them.
     */
    private List<String> workList = new ArrayList<>();
    /**
     * Read when the detail load starts, not when the search began, so a later call can replace it
     * for an earlier search that is still running.
     */
    private String mQueryInfo;

    public StoreInfoGetter(Context context) {
        mContext = context;
    }

    public void setStoreInfoGetterCallback(StoreInfoGetterCallback callBack) {
        mDataCallback = callBack;
    }

    public void searchPrivilegeAvailableStore(
            SearchPrivilegeAvailableStoreBody.Params params,
            @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        performSearchPrivilegeAvailableStoreRequest(params);
    }

    public void searchCouponAvailableStore(SearchCouponAvailableStoreBody.Params params, @StoreInformationBody.StoreInfoQueryDef String queryInfo){
        mQueryInfo = queryInfo;
        performSearchCouponAvailableStoreRequest(params);
    }

    public void searchVoucherAvailableStore(SearchVoucherAvailableStoreBody.Params params, @StoreInformationBody.StoreInfoQueryDef String queryInfo){
        mQueryInfo = queryInfo;
        performSearchVoucherAvailableStoreRequest(params);
    }

    public void searchStore(SearchStoreBody.Params params, @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        performSearchStoreRequest(params);
    }

    /**
     * Fires onStartLoad itself because the private overload does not.
     */
    public void getStoreInformation(List<Integer> storeIds, @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        if (mDataCallback != null) mDataCallback.onStartLoad();
        getStoreInformation(storeIds);
    }

    private void performSearchPrivilegeAvailableStoreRequest(SearchPrivilegeAvailableStoreBody.Params params) {
        SearchPrivilegeAvailableStoreBody requestBody = new SearchPrivilegeAvailableStoreBody(params);
        if (mDataCallback != null) mDataCallback.onStartLoad();
        // The tag is the listener's class name, and onRequestDone removes an entry only when
        // requestTag equals that name.
        workList.add(mSearchPrivilegeAvailableStoreRequestListener.getClass().getName());
        ApiManager.getInstance().request(requestBody, new ApiCallbackWrapper(mContext, mSearchPrivilegeAvailableStoreRequestListener));
    }

    private void performSearchCouponAvailableStoreRequest(SearchCouponAvailableStoreBody.Params params) {
        SearchCouponAvailableStoreBody requestBody = new SearchCouponAvailableStoreBody(params);
        if (mDataCallback != null) mDataCallback.onStartLoad();
        RequestCallback<SearchCouponAvailableStoreResponse> requestCallback = new RequestCallback<SearchCouponAvailableStoreResponse>() {
            @Override
            public void onRequestSuccess(SearchCouponAvailableStoreResponse responseObject) {
                // Cached under the coupon id as text before the empty check, so empty results are
                // cached too.
                CouponAvailableStoreCache.getInstance().put(String.valueOf(params.getCoupon_id()), responseObject.getData());
                // An empty answer reports an empty list at once and starts no detail load.
                if (!responseObject.isEmpty()) {
                    getStoreInformation(responseObject.getData().getStore_ids());
                } else {
                    if (mDataCallback != null) mDataCallback.onRequestSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onRequestFailure(boolean retryAllowed, String errorCode, String errorMessage) {
                if (mDataCallback != null) mDataCallback.onRequestFailure(retryAllowed, errorMessage);
            }

            @Override
            public void onRequestDone(String requestTag) {
                workList.remove(requestTag);
                updateWorkStatus();
            }
        };
        // Each call makes a new anonymous callback, but every instance has the same class name, so
        // concurrent coupon searches share one tag string.
        workList.add(requestCallback.getClass().getName());
        ApiManager.getInstance().request(requestBody, new ApiCallbackWrapper(mContext, requestCallback));
    }

    private void performSearchVoucherAvailableStoreRequest(SearchVoucherAvailableStoreBody.Params params){
        SearchVoucherAvailableStoreBody requestBody = new SearchVoucherAvailableStoreBody(params);
        if (mDataCallback != null) mDataCallback.onStartLoad();
        RequestCallback<SearchVoucherAvailableStoreResponse> requestCallback = new RequestCallback<SearchVoucherAvailableStoreResponse>() {
            @Override
            public void onRequestSuccess(SearchVoucherAvailableStoreResponse responseObject) {
                // Works like the coupon flow, but keyed by voucher id.
                VoucherAvailableStoreCache.getInstance().put(String.valueOf(params.getVoucher_id()), responseObject.getData());
                if (!responseObject.isEmpty()) {
                    getStoreInformation(responseObject.getData().getStore_ids());
                } else {
                    if (mDataCallback != null) mDataCallback.onRequestSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onRequestFailure(boolean retryAllowed, String errorCode, String errorMessage) {
                if (mDataCallback != null) mDataCallback.onRequestFailure(retryAllowed, errorMessage);
            }

            @Override
            public void onRequestDone(String requestTag) {
                workList.remove(requestTag);
                updateWorkStatus();
            }
        };
        workList.add(requestCallback.getClass().getName());
        ApiManager.getInstance().request(requestBody, new ApiCallbackWrapper(mContext, requestCallback));
    }


    private void performSearchStoreRequest(SearchStoreBody.Params params) {
        SearchStoreBody requestBody = new SearchStoreBody(params);
        if (mDataCallback != null) mDataCallback.onStartLoad();
        workList.add(mSearchStoreRequestListener.getClass().getName());
        ApiManager.getInstance().request(requestBody, new ApiCallbackWrapper(mContext, mSearchStoreRequestListener));
    }

    /**
     * Unlike coupon and voucher searches, privilege results are not cached. This one listener is
     * also shared by every privilege search on the instance.
     */
    private RequestCallback mSearchPrivilegeAvailableStoreRequestListener = new RequestCallback<SearchPrivilegeAvailableStoreResponse>() {
        @Override
        public void onRequestSuccess(SearchPrivilegeAvailableStoreResponse responseObject) {
            if (!responseObject.isEmpty()) {
                getStoreInformation(responseObject.getData().getStore_ids());
            } else {
                if (mDataCallback != null) mDataCallback.onRequestSuccess(new ArrayList<>());
            }
        }

        @Override
        public void onRequestFailure(boolean retryAllowed, String errorCode, String errorMessage) {
            if (mDataCallback != null) mDataCallback.onRequestFailure(retryAllowed, errorMessage);
        }

        @Override
        public void onRequestDone(String requestTag) {
            workList.remove(requestTag);
            updateWorkStatus();
        }
    };

    /**
     * For a plain store search, the response data itself is the id list.
     */
    private RequestCallback mSearchStoreRequestListener = new RequestCallback<SearchStoreResponse>() {
        @Override
        public void onRequestSuccess(SearchStoreResponse responseObject) {
            if (!responseObject.isEmpty()) {
                // If getStoreInformation adds its tag before this request's tag is removed,
                // onFinishLoad also waits until the details are loaded.
                getStoreInformation(responseObject.getData());
            } else {
                if (mDataCallback != null) mDataCallback.onRequestSuccess(new ArrayList<>());
            }
        }

        @Override
        public void onRequestFailure(boolean retryAllowed, String errorCode, String errorMessage) {
            if (mDataCallback != null) mDataCallback.onRequestFailure(retryAllowed, errorMessage);
        }

        @Override
        public void onRequestDone(String requestTag) {
            workList.remove(requestTag);
            updateWorkStatus();
        }
    };

    private void getStoreInformation(List<Integer> ids) {
        // Tagged by the cache's class name, so parallel detail loads share one tag value.
        workList.add(StoreInformationCache.getInstance().getClass().getName());
        StoreInformationCache.getInstance().load(mContext, ids, mQueryInfo, map -> {
            // Keeps the order of the requested ids; missing entries become empty beans
            List<StoreInformationBean> beans = Stream.of(ids).map(id -> {
                // For ids [3, 7, 9] and a map holding only 3 and 9, the list becomes bean 3, an
                // empty bean, then bean 9.
                StoreInformationBean bean = map.get(id);
                return bean == null ? new StoreInformationBean() : bean;
            }).toList();

            // Data is delivered before the tag is removed, so on this path onFinishLoad always
            // follows onRequestSuccess.
            if (mDataCallback != null) mDataCallback.onRequestSuccess(beans);
            workList.remove(StoreInformationCache.getInstance().getClass().getName());
            updateWorkStatus();
        }, (retryAllowed, errorCode, errorMessage) -> {
            // On failure the caller gets retryAllowed and the message; the error code is dropped.
            if (mDataCallback != null) mDataCallback.onRequestFailure(retryAllowed, errorMessage);
            workList.remove(StoreInformationCache.getInstance().getClass().getName());
            updateWorkStatus();
        });
    }

    /**
     * Called after every removal, and does nothing while other requests are still pending.
     */
    private void updateWorkStatus() {
        if (workList.isEmpty()) {
            if (mDataCallback != null) mDataCallback.onFinishLoad();
        }
    }
}
