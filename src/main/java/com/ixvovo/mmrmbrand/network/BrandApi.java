package com.ixvovo.mmrmbrand.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;

/**
 * Singleton that turns each brand request body into a call on the Retrofit query interface and
 * passes the result to the caller's callback wrapper.
 */
public class BrandApi extends MMRMBase_API {

    private static volatile BrandApi instance = null;

    private BrandQuery mBrandQuery;

    private BrandApi() {
        mBrandQuery = retrofitBuilder().build().create(BrandQuery.class);
    }

    public static BrandApi getInstance() {
        if (instance == null) {
            synchronized (BrandApi.class) {
                if (instance == null) {
                    instance = new BrandApi();
                }
            }
        }
        return instance;
    }

    public void searchBrand(SearchBrandBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mBrandQuery.searchBrand(encrypt(body)), callbackWrapper);
    }

    public void brandInformation(BrandInformationBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mBrandQuery.brandInformation(encrypt(body)), callbackWrapper);
    }
}
