/*
 * Coupon kind of AvailableStoreCache, held in one eagerly created instance. Its request hook sends
 * one coupon available-store search for an id through ApiManager. Its null-data hook supplies the
 * data held by a newly constructed response object.
 */
package com.ixvovo.mmrmstore.helper;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmstore.network.ApiManager;

/**
 * The stores where a coupon can be used, by coupon id, cached for the process (see AvailableStoreCache).
 */
public class CouponAvailableStoreCache extends AvailableStoreCache<SearchCouponAvailableStoreResponse.Results> {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final CouponAvailableStoreCache instance = new CouponAvailableStoreCache();

    private CouponAvailableStoreCache() {
    }

    public static CouponAvailableStoreCache getInstance() {
        return instance;
    }

    @Override
    protected SearchCouponAvailableStoreResponse.Results handleReturnNullData() {
        return new SearchCouponAvailableStoreResponse().getData();
    }

    @Override
    protected void requestAvailableStores(int id, ApiCallbackWrapper<?> callbackWrapper) {
        // The coupon id is set through a setter here, while the voucher and privilege caches pass
        // it to the Params constructor.
        SearchCouponAvailableStoreBody.Params params = new SearchCouponAvailableStoreBody.Params();
        params.setCoupon_id(id);
        ApiManager.getInstance().request(new SearchCouponAvailableStoreBody(params), callbackWrapper);
    }
}
