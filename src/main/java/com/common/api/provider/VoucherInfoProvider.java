/*
 * Voucher beans live in one shared cache built on the information cache helper. Screens ask for
 * them by a list of ids or by a single id, and can push in vouchers they loaded themselves through
 * saveVoucherInformation. requestAPI turns a set of ids into a single voucher-information request
 * and hands the response to InformationCacheRequestCallback, which is given this provider so
 * fetched beans can be cached under their voucher ids. searchIdListAPI makes no request and
 * answers with an empty list straight away.
 */
package com.common.api.provider;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.helper.InformationCacheRequestCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherInformationBody;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherInformationResponse;
import com.ixvovo.mmrmvoucherapi.network.ApiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Caches voucher information beans by voucher id and requests the missing ones in one
 * voucher-information call. The boolean of each method is the full-info flag of the cache:
 * a bean cached without full info is requested again when full info is asked for.
 */
public class VoucherInfoProvider extends BaseInformationCacheHelper<VoucherInformationBean> {

    /**
     * Volatile so the double-checked locking in getInstance lets other threads see a fully built
     * instance, not a half-constructed one.
     */
    private static volatile VoucherInfoProvider instance;

    /**
     * Private, so getInstance is the only way in and every caller shares the same cache.
     */
    private VoucherInfoProvider() {
    }

    public static VoucherInfoProvider getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building their own provider.
        if (instance == null) {
            synchronized (VoucherInfoProvider.class) {
                if (instance == null) {
                    instance = new VoucherInfoProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Passes no full-info flag; the base helper's three-argument getCacheInformation decides what
     * that means.
     */
    public void getVoucherInformation(Context context,
                                      List<Integer> voucherIdList,
                                      InformationDataCallback<VoucherInformationBean> callback) {
        getCacheInformation(context, voucherIdList, callback);
    }

    public void getVoucherInformation(Context context,
                                      List<Integer> voucherIdList,
                                      boolean isFullInfo,
                                      InformationDataCallback<VoucherInformationBean> callback) {
        getCacheInformation(context, voucherIdList, isFullInfo, callback);
    }

    /**
     * Single-id form: the bean arrives through callback, and failureCallback is passed on for a
     * failed load.
     */
    public void fetch(Context context,
                      int voucherId,
                      boolean isFullInfo,
                      SingleInformationDataCallback<VoucherInformationBean> callback,
                      InformationDataLoadFailureCallback failureCallback) {
        getCacheInformation(context, voucherId, isFullInfo, callback, failureCallback);
    }

    /**
     * Puts vouchers a screen loaded itself into the cache, each under its voucher id.
     */
    public void saveVoucherInformation(boolean isFullInfo, List<VoucherInformationBean> voucherList) {
        // A null list is ignored and nothing is cached.
        if (voucherList == null) {
            return;
        }
        for (VoucherInformationBean bean : voucherList) {
            // Keyed by getVoucher_id, the same key requestAPI uses for beans it fetches, so saved
            // and fetched beans land in the same slots.
            putCacheInformation(bean.getVoucher_id(), bean, isFullInfo);
        }
    }

    /**
     * Only forwards to saveVoucherInformation, so the two calls have the same effect.
     */
    public void updateVouchers(boolean isFullInfo, List<VoucherInformationBean> voucherList) {
        saveVoucherInformation(isFullInfo, voucherList);
    }

    @Override
    protected VoucherInformationBean handleReturnNullData() {
        // Gives callers an empty bean instead of null when the helper has no data for an id.
        return new VoucherInformationBean();
    }

    @Override
    protected void requestAPI(Context context,
                              Set<Integer> requestIdSet,
                              boolean isFullInfo,
                              BaseInformationCallbackData callbackData) {
        // The whole id set goes into one body with the flag, so five missing ids cost one request,
        // not five.
        VoucherInformationBody.Params params = new VoucherInformationBody.Params(requestIdSet, isFullInfo);
        // ApiCallbackWrapper gets the context. The cache callback gets this provider, callbackData
        // and the same flag, with getData as the way to read the beans out of the response and
        // getVoucher_id as each bean's key.
        ApiManager.getInstance().getVoucherInformation(new VoucherInformationBody(params),
                new ApiCallbackWrapper<>(context, new InformationCacheRequestCallback<>(this, callbackData, isFullInfo,
                        VoucherInformationResponse::getData, VoucherInformationBean::getVoucher_id)));
    }

    /**
     * Vouchers have no id search: the list callback gets an empty page.
     */
    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData callbackData) {
        // callbackData may hold no callback. When it has one, the callback gets an empty list and
        // a null second argument at once, with no network call.
        if (callbackData.getCallback() != null) {
            callbackData.getCallback().onDataLoad(new ArrayList<>(), null);
        }
    }
}
