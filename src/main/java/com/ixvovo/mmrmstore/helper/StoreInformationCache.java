/*
 * Caches store information by store id on top of BaseInformationCacheHelper. The load overloads
 * turn the expand value into the full-information flag and pass the request to the base cache. Ids
 * that must be fetched arrive in requestAPI as one batched store_information request. The id-list
 * search lists stores through search_store and hands the result to the base class's handleIdList.
 * Every request goes through the store ApiManager singleton.
 */
package com.ixvovo.mmrmstore.helper;

import android.content.Context;
import android.text.TextUtils;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.helper.InformationCacheRequestCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;
import com.ixvovo.mmrmstore.network.ApiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Store information by store id, cached for the process. A store read with expand "all" is full
 * information; "summary" is not, and a later "all" read fetches it again.
 */
public class StoreInformationCache extends BaseInformationCacheHelper<StoreInformationBean> {

    /**
     * Volatile so double-checked locking in getInstance never exposes a partly constructed
     * instance to another thread.
     */
    private static volatile StoreInformationCache instance;

    private StoreInformationCache() {
    }

    public static StoreInformationCache getInstance() {
        if (instance == null) {
            synchronized (StoreInformationCache.class) {
                if (instance == null) {
                    instance = new StoreInformationCache();
                }
            }
        }
        return instance;
    }

    /**
     * Single-store overloads; the second adds a failure callback, and the first gives no way to
     * hear request failures.
     */
    public void load(Context context, int storeId, @StoreInformationBody.StoreInfoQueryDef String expand,
                     SingleInformationDataCallback<StoreInformationBean> callback) {
        getCacheInformation(context, storeId, isFullInfo(expand), callback);
    }

    public void load(Context context, int storeId, @StoreInformationBody.StoreInfoQueryDef String expand,
                     SingleInformationDataCallback<StoreInformationBean> callback,
                     InformationDataLoadFailureCallback failureCallback) {
        getCacheInformation(context, storeId, isFullInfo(expand), callback, failureCallback);
    }

    /**
     * List overloads, the same as the single-store ones but delivering through an
     * InformationDataCallback.
     */
    public void load(Context context, List<Integer> storeIdList, @StoreInformationBody.StoreInfoQueryDef String expand,
                     InformationDataCallback<StoreInformationBean> callback) {
        getCacheInformation(context, storeIdList, isFullInfo(expand), callback);
    }

    public void load(Context context, List<Integer> storeIdList, @StoreInformationBody.StoreInfoQueryDef String expand,
                     InformationDataCallback<StoreInformationBean> callback,
                     InformationDataLoadFailureCallback failureCallback) {
        getCacheInformation(context, storeIdList, isFullInfo(expand), callback, failureCallback);
    }

    /**
     * Only the exact string "all" counts. "summary", null or any other value gives false, and
     * requestAPI then fetches with expand "summary".
     */
    private static boolean isFullInfo(String expand) {
        return TextUtils.equals(expand, "all");
    }

    @Override
    protected StoreInformationBean handleReturnNullData() {
        // Null-data hook of the base cache; it returns an empty bean rather than null.
        return new StoreInformationBean();
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> requestIdSet, boolean isFullInfo,
                              BaseInformationCacheHelper<StoreInformationBean>.BaseInformationCallbackData callbackData) {
        // All ids in the set go in one request; the set is copied into a list for the body, and
        // the flag is turned back into "all" or "summary".
        StoreInformationBody.Params params = new StoreInformationBody.Params(new ArrayList<>(requestIdSet), isFullInfo ? "all" : "summary");
        // InformationCacheRequestCallback is given the response's data getter, the store_id getter
        // as the key of each bean, and the same full-information flag, so results are stored at
        // the level that was requested.
        ApiManager.getInstance().request(new StoreInformationBody(params), new ApiCallbackWrapper<>(context, new InformationCacheRequestCallback<>(this, callbackData, isFullInfo,
                StoreInformationResponse::getData, StoreInformationBean::getStore_id)));
    }

    /**
     * Every store (no brand filter), then their information.
     */
    @Override
    protected void searchIdListAPI(Context context,
                                   BaseInformationCacheHelper<StoreInformationBean>.SearchIdWithInformationData callbackData) {
        // Default Params, sent to search_store.
        ApiManager.getInstance().request(new SearchStoreBody(new SearchStoreBody.Params()), new ApiCallbackWrapper<>(context, new RequestCallback<SearchStoreResponse>() {
            @Override
            public void onRequestSuccess(SearchStoreResponse response) {
                // The response data and the offset the caller asked for go to the base class's
                // handleIdList.
                handleIdList(context, response.getData(), callbackData.getOffset(), callbackData);
            }

            @Override
            public void onRequestFailure(boolean isServerError, String code, String message) {
                // Without a failure callback the error is dropped.
                if (callbackData.getFailureCallback() != null) {
                    callbackData.getFailureCallback().onLoadFailure(isServerError, code, message);
                }
            }

            @Override
            public void onRequestDone(String tag) {
            }
        }));
    }
}
