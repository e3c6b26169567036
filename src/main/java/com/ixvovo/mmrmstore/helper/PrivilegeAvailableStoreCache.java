/*
 * Privilege kind of AvailableStoreCache, held in one eagerly created instance. Its request hook
 * sends one privilege available-store search for an id through ApiManager. Its null-data hook
 * supplies the data held by a newly constructed response object.
 */
package com.ixvovo.mmrmstore.helper;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmstore.network.ApiManager;

/**
 * The stores where a privilege can be used, by privilege id, cached for the process (see AvailableStoreCache).
 */
public class PrivilegeAvailableStoreCache extends AvailableStoreCache<SearchPrivilegeAvailableStoreResponse.Results> {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final PrivilegeAvailableStoreCache instance = new PrivilegeAvailableStoreCache();

    private PrivilegeAvailableStoreCache() {
    }

    public static PrivilegeAvailableStoreCache getInstance() {
        return instance;
    }

    @Override
    protected SearchPrivilegeAvailableStoreResponse.Results handleReturnNullData() {
        return new SearchPrivilegeAvailableStoreResponse().getData();
    }

    @Override
    protected void requestAvailableStores(int id, ApiCallbackWrapper<?> callbackWrapper) {
        // The id goes into the Params constructor; AvailableStoreCache's wrapper receives the
        // response and caches its data under this id.
        SearchPrivilegeAvailableStoreBody.Params params = new SearchPrivilegeAvailableStoreBody.Params(id);
        ApiManager.getInstance().request(new SearchPrivilegeAvailableStoreBody(params), callbackWrapper);
    }
}
