package com.ixvovo.mmrmstore.helper;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmstore.network.ApiManager;

import java.util.ArrayList;
import java.util.Set;

/**
 * The stores where a voucher can be used, by voucher id, cached for the process. Keys are the id as a
 * string, as the callers hold it.
 */
public class VoucherAvailableStoreCache extends BaseInformationCacheHelper<SearchVoucherAvailableStoreResponse.Results> {

    private static volatile VoucherAvailableStoreCache instance;

    private VoucherAvailableStoreCache() {
    }

    public static VoucherAvailableStoreCache getInstance() {
        if (instance == null) {
            synchronized (VoucherAvailableStoreCache.class) {
                if (instance == null) {
                    instance = new VoucherAvailableStoreCache();
                }
            }
        }
        return instance;
    }

    public void load(Context context, String voucherId,
                     SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> callback) {
        load(context, voucherId, callback, null);
    }

    public void load(Context context, String voucherId,
                     SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> callback,
                     InformationDataLoadFailureCallback failureCallback) {
        getCacheInformation(context, Integer.parseInt(voucherId), false, callback, failureCallback);
    }

    public void put(String voucherId, SearchVoucherAvailableStoreResponse.Results results) {
        putCacheInformation(Integer.parseInt(voucherId), results, false);
    }

    @Override
    protected SearchVoucherAvailableStoreResponse.Results handleReturnNullData() {
        return new SearchVoucherAvailableStoreResponse().getData();
    }

    /**
     * One search per id; the callback data is answered when the last one has come back (a failure
     * answers it at once).
     */
    @Override
    protected void requestAPI(Context context, Set<Integer> requestIdSet, boolean isFullInfo,
                              BaseInformationCacheHelper<SearchVoucherAvailableStoreResponse.Results>.BaseInformationCallbackData callbackData) {
        final int[] pending = {requestIdSet.size()};
        final boolean[] failed = {false};
        for (Integer id : requestIdSet) {
            SearchVoucherAvailableStoreBody.Params params = new SearchVoucherAvailableStoreBody.Params(id);
            ApiManager.getInstance().request(new SearchVoucherAvailableStoreBody(params), new ApiCallbackWrapper<>(context, new RequestCallback<SearchVoucherAvailableStoreResponse>() {
                @Override
                public void onRequestSuccess(SearchVoucherAvailableStoreResponse response) {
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
     * Not a list: there is no id search for voucher stores.
     */
    @Override
    protected void searchIdListAPI(Context context,
                                   BaseInformationCacheHelper<SearchVoucherAvailableStoreResponse.Results>.SearchIdWithInformationData callbackData) {
        if (callbackData.getCallback() != null) {
            callbackData.getCallback().onDataLoad(new ArrayList<>(), callbackData.getOffset());
        }
    }
}
