package com.ixvovo.mmrmstore.helper;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmstore.network.ApiManager;

import java.util.ArrayList;
import java.util.Set;

/**
 * The stores where a privilege can be used, by privilege id, cached for the process. Keys are the id as a
 * string, as the callers hold it.
 */
public class PrivilegeAvailableStoreCache extends BaseInformationCacheHelper<SearchPrivilegeAvailableStoreResponse.Results> {

    private static volatile PrivilegeAvailableStoreCache instance;

    private PrivilegeAvailableStoreCache() {
    }

    public static PrivilegeAvailableStoreCache getInstance() {
        if (instance == null) {
            synchronized (PrivilegeAvailableStoreCache.class) {
                if (instance == null) {
                    instance = new PrivilegeAvailableStoreCache();
                }
            }
        }
        return instance;
    }

    public void load(Context context, String privilegeId,
                     SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> callback) {
        load(context, privilegeId, callback, null);
    }

    public void load(Context context, String privilegeId,
                     SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> callback,
                     InformationDataLoadFailureCallback failureCallback) {
        getCacheInformation(context, Integer.parseInt(privilegeId), false, callback, failureCallback);
    }

    public void put(String privilegeId, SearchPrivilegeAvailableStoreResponse.Results results) {
        putCacheInformation(Integer.parseInt(privilegeId), results, false);
    }

    @Override
    protected SearchPrivilegeAvailableStoreResponse.Results handleReturnNullData() {
        return new SearchPrivilegeAvailableStoreResponse().getData();
    }

    /**
     * One search per id; the callback data is answered when the last one has come back (a failure
     * answers it at once).
     */
    @Override
    protected void requestAPI(Context context, Set<Integer> requestIdSet, boolean isFullInfo,
                              BaseInformationCacheHelper<SearchPrivilegeAvailableStoreResponse.Results>.BaseInformationCallbackData callbackData) {
        final int[] pending = {requestIdSet.size()};
        final boolean[] failed = {false};
        for (Integer id : requestIdSet) {
            SearchPrivilegeAvailableStoreBody.Params params = new SearchPrivilegeAvailableStoreBody.Params(id);
            ApiManager.getInstance().request(new SearchPrivilegeAvailableStoreBody(params), new ApiCallbackWrapper<>(context, new RequestCallback<SearchPrivilegeAvailableStoreResponse>() {
                @Override
                public void onRequestSuccess(SearchPrivilegeAvailableStoreResponse response) {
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
     * Not a list: there is no id search for privilege stores.
     */
    @Override
    protected void searchIdListAPI(Context context,
                                   BaseInformationCacheHelper<SearchPrivilegeAvailableStoreResponse.Results>.SearchIdWithInformationData callbackData) {
        if (callbackData.getCallback() != null) {
            callbackData.getCallback().onDataLoad(new ArrayList<>(), callbackData.getOffset());
        }
    }
}
