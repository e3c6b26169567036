package com.ixvovo.mmrmbrand.helper;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbrand.network.BrandApi;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.helper.InformationCacheRequestCallback;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBody;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationResponse;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;

import java.util.ArrayList;
import java.util.Set;

/**
 * Caches brand beans by brand id (brand/brand_information); the id search lists every brand
 * (brand/search_brand).
 */
public class BrandInformationManager extends BaseInformationCacheHelper<BrandInformationBean> {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile BrandInformationManager instance;

    private BrandInformationManager() {
    }

    public static BrandInformationManager getInstance() {
        if (instance == null) {
            synchronized (BrandInformationManager.class) {
                if (instance == null) {
                    instance = new BrandInformationManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected BrandInformationBean handleReturnNullData() {
        // A new empty bean on each call, so no two uses share one placeholder object.
        return new BrandInformationBean();
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> requestIdSet, boolean isFullInfo,
                              BaseInformationCallbackData callbackData) {
        BrandInformationBody.Params params = new BrandInformationBody.Params();
        // The id set becomes the request's id list in the set's iteration order.
        params.setBrand_ids(new ArrayList<>(requestIdSet));
        // The same isFullInfo goes into the request and into InformationCacheRequestCallback,
        // which receives this helper, callbackData, the response's data getter, and getBrand_id as
        // the key for each bean.
        params.setFull_info(isFullInfo);
        BrandApi.getInstance().brandInformation(new BrandInformationBody(params),
                new ApiCallbackWrapper<>(context, new InformationCacheRequestCallback<>(this, callbackData, isFullInfo,
                        BrandInformationResponse::getData, BrandInformationBean::getBrand_id)));
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData callbackData) {
        // The search body carries no parameters, so the response holds every brand, which
        // handleIdList receives with the caller's offset.
        BrandApi.getInstance().searchBrand(new SearchBrandBody(),
                new ApiCallbackWrapper<>(context, new RequestCallback<SearchBrandResponse>() {
                    @Override
                    public void onRequestSuccess(SearchBrandResponse response) {
                        // The brand search has no pages, so the offset passes through unchanged.
                        handleIdList(context, response.getData(), callbackData.getOffset(), callbackData);
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String code, String message) {
                        // The failure is forwarded only when the caller supplied a failure
                        // callback; otherwise it is dropped.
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
