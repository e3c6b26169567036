/*
 * Sends the store module's requests. A single lazily created instance builds the StoreQuery
 * Retrofit service from the base class's builder. Each request overload encrypts its body with the
 * base class's encrypt, calls the matching StoreQuery endpoint, and passes the resulting
 * Observable to toSubscribe, which delivers the outcome to the given callback wrapper.
 */
package com.ixvovo.mmrmstore.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmnetwork.network.ModuleBase_API;

/**
 * Client of the store calls; one request method per body. Context, url, network reflect helper,
 * debug flag and response-code handler are the ones given to ApiInitializer at app creation
 * (StoreAppCreateObserver).
 */
public class ApiManager extends ModuleBase_API {

    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly constructed
     * instance.
     */
    private static volatile ApiManager instance;

    private StoreQuery mStoreQuery;

    /**
     * The Retrofit service is built once, here, and is shared by every request afterwards.
     */
    private ApiManager() {
        mStoreQuery = retrofitBuilder().build().create(StoreQuery.class);
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Overloads are chosen by body type, so a caller picks the endpoint just by the body class it
     * passes.
     */
    public void request(SearchStoreBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mStoreQuery.searchStore(encrypt(body)), callbackWrapper);
    }

    public void request(StoreInformationBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mStoreQuery.storeInformation(encrypt(body)), callbackWrapper);
    }

    public void request(SearchCouponAvailableStoreBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mStoreQuery.searchCouponAvailableStore(encrypt(body)), callbackWrapper);
    }

    public void request(SearchVoucherAvailableStoreBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mStoreQuery.searchVoucherAvailableStore(encrypt(body)), callbackWrapper);
    }

    public void request(SearchPrivilegeAvailableStoreBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mStoreQuery.searchPrivilegeAvailableStore(encrypt(body)), callbackWrapper);
    }
}
