package com.ixvovo.mmrmstore.helper;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;

import java.util.ArrayList;
import java.util.Set;

/**
 * The stores where one coupon, voucher or privilege can be used, by its id, cached for the process.
 * Keys are the id as a string, as the callers hold it. Subclasses send the one search of their kind.
 *
 * @param <R> the results of the kind's available-store response
 */
public abstract class AvailableStoreCache<R> extends BaseInformationCacheHelper<R> {

    public void load(Context context, String id, SingleInformationDataCallback<R> callback) {
        load(context, id, callback, null);
    }

    public void load(Context context, String id, SingleInformationDataCallback<R> callback,
                     InformationDataLoadFailureCallback failureCallback) {
        getCacheInformation(context, Integer.parseInt(id), false, callback, failureCallback);
    }

    public void put(String id, R results) {
        putCacheInformation(Integer.parseInt(id), results, false);
    }

    /**
     * Sends the available-store search of the given id; the response, a BaseResponse whose data
     * are R, goes to the wrapper.
     */
    protected abstract void requestAvailableStores(int id, ApiCallbackWrapper<?> callbackWrapper);

    /**
     * One search per id; the callback data is answered when the last one has come back (a failure
     * answers it at once).
     */
    @Override
    protected void requestAPI(Context context, Set<Integer> requestIdSet, boolean isFullInfo,
                              BaseInformationCacheHelper<R>.BaseInformationCallbackData callbackData) {
        final int[] pending = {requestIdSet.size()};
        final boolean[] failed = {false};
        for (Integer id : requestIdSet) {
            requestAvailableStores(id, new ApiCallbackWrapper<>(context, new RequestCallback<BaseResponse<R>>() {
                @Override
                @SuppressWarnings("unchecked")
                public void onRequestSuccess(BaseResponse<R> response) {
                    putCacheInformation(id, (R) response.getData(), false);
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
     * Not a list: there is no id search for available stores.
     */
    @Override
    protected void searchIdListAPI(Context context,
                                   BaseInformationCacheHelper<R>.SearchIdWithInformationData callbackData) {
        if (callbackData.getCallback() != null) {
            callbackData.getCallback().onDataLoad(new ArrayList<>(), callbackData.getOffset());
        }
    }
}
