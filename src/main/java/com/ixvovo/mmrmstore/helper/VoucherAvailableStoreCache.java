/*
 * Voucher kind of AvailableStoreCache, held in one eagerly created instance. Its request hook
 * sends one voucher available-store search for an id through ApiManager. Its null-data hook
 * supplies the data held by a newly constructed response object.
 */
package com.ixvovo.mmrmstore.helper;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmstore.network.ApiManager;

/**
 * The stores where a voucher can be used, by voucher id, cached for the process (see AvailableStoreCache).
 */
public class VoucherAvailableStoreCache extends AvailableStoreCache<SearchVoucherAvailableStoreResponse.Results> {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final VoucherAvailableStoreCache instance = new VoucherAvailableStoreCache();

    private VoucherAvailableStoreCache() {
    }

    public static VoucherAvailableStoreCache getInstance() {
        return instance;
    }

    @Override
    protected SearchVoucherAvailableStoreResponse.Results handleReturnNullData() {
        return new SearchVoucherAvailableStoreResponse().getData();
    }

    @Override
    protected void requestAvailableStores(int id, ApiCallbackWrapper<?> callbackWrapper) {
        // The id goes into the Params constructor; AvailableStoreCache's wrapper receives the
        // response and caches its data under this id.
        SearchVoucherAvailableStoreBody.Params params = new SearchVoucherAvailableStoreBody.Params(id);
        ApiManager.getInstance().request(new SearchVoucherAvailableStoreBody(params), callbackWrapper);
    }
}
