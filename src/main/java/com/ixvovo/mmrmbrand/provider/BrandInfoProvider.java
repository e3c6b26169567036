/*
 * Brand information provider registered under an ARouter route path. init stores the context that
 * every later call uses, so it must run before any lookup. All id lookups (single id or list, with
 * or without a cache flag and a failure callback) and both searches forward to the
 * BrandInformationManager singleton. Brand-code lookups go to BrandCodeManager, and searchBrand
 * calls BrandApi directly.
 */
package com.ixvovo.mmrmbrand.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbrand.network.BrandApi;
import com.ixvovo.mmrmbrand.helper.BrandCodeManager;
import com.ixvovo.mmrmbrand.helper.BrandInformationManager;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.callback.BrandCodeInfoDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationListDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;

import java.util.List;

@Route(path = "/brand/BrandInfoProvider")
public class BrandInfoProvider implements BaseBrandInfoProvider {
    /**
     * Set only by init; every request below passes this stored context, never a context supplied
     * by the caller.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Takes no cache flag or failure callback; the manager's matching overload decides how caching
     * is handled.
     */
    @Override
    public void getBrandInformation(int brandId, SingleInformationDataCallback<BrandInformationBean> singleInformationDataCallback) {
        BrandInformationManager.getInstance().getCacheInformation(mContext, brandId, singleInformationDataCallback);
    }

    @Override
    public void getBrandInformation(int brandId,boolean isUsingCache, SingleInformationDataCallback<BrandInformationBean> singleInformationDataCallback) {
        BrandInformationManager.getInstance().getCacheInformation(mContext, brandId, isUsingCache, singleInformationDataCallback);
    }

    @Override
    public void getBrandInformation(int brandId,boolean isUsingCache,
                                    SingleInformationDataCallback<BrandInformationBean> singleInformationDataCallback,
                                    InformationDataLoadFailureCallback loadFailureCallback) {
        BrandInformationManager.getInstance().getCacheInformation(mContext, brandId, isUsingCache, singleInformationDataCallback, loadFailureCallback);
    }

    /**
     * List form: the ids go to the manager as one request, and the results arrive through the
     * list-style callback.
     */
    @Override
    public void getBrandInformation(List<Integer> brandId, InformationDataCallback<BrandInformationBean> informationDataCallback) {
        BrandInformationManager.getInstance().getCacheInformation(mContext, brandId, informationDataCallback);
    }

    @Override
    public void getBrandInformation(List<Integer> brandId, boolean isUsingCache,
                                    InformationDataCallback<BrandInformationBean> informationDataCallback) {
        BrandInformationManager.getInstance().getCacheInformation(mContext, brandId, isUsingCache, informationDataCallback);
    }

    @Override
    public void getBrandInformation(List<Integer> brandId, boolean isUsingCache,
                                    InformationDataCallback<BrandInformationBean> informationDataCallback,
                                    InformationDataLoadFailureCallback loadFailureCallback) {
        BrandInformationManager.getInstance().getCacheInformation(mContext, brandId, isUsingCache, informationDataCallback, loadFailureCallback);
    }

    /**
     * The caller's context supplies only its class name, used as the request tag; the search runs
     * with the stored context and a null id list.
     */
    @Override
    public void searchBrandWithInformation(Context context, boolean isUsingCache,
                                           InformationListDataCallback<BrandInformationBean> informationListDataCallback,
                                           InformationDataLoadFailureCallback informationDataLoadFailureCallback) {
        BrandInformationManager.getInstance().searchIdListWithInformation(mContext, null, isUsingCache,
                context.getClass().getName(), informationListDataCallback, informationDataLoadFailureCallback);
    }

    /**
     * The same search, with an explicit tag string instead of one taken from a context's class
     * name.
     */
    @Override
    public void searchBrandWithInformation(String requestTag, boolean isUsingCache,
                                           InformationListDataCallback<BrandInformationBean> informationListDataCallback,
                                           InformationDataLoadFailureCallback informationDataLoadFailureCallback) {
        BrandInformationManager.getInstance().searchIdListWithInformation(mContext, null, isUsingCache,
                requestTag,informationListDataCallback, informationDataLoadFailureCallback);
    }

    @Override
    public void getBrandInformationFromBrandCode(List<String> brandCodeList, BrandCodeInfoDataCallback resultCallback) {
        BrandCodeManager.getInstance().getInformationFromBrandCode(mContext,brandCodeList,resultCallback);
    }

    /**
     * Sends an empty SearchBrandBody, and wraps the callback together with the stored context in
     * an ApiCallbackWrapper before BrandApi makes the request.
     */
    @Override
    public void searchBrand(RequestCallback<SearchBrandResponse> callback) {
        SearchBrandBody searchBrandBody = new SearchBrandBody();
        BrandApi.getInstance().searchBrand(searchBrandBody, new ApiCallbackWrapper(mContext, callback));
    }
}
