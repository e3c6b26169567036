/*
 * Reads the coupon's store search answer. getData substitutes a new empty Results when results is
 * absent, and the two shortcut getters read through it, so none of them returns null.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The stores where the coupon can be used; all_brands_avaliable when every store of every brand
 * takes it.
 */
public class SearchCouponAvailableStoreResponse extends BaseResponse<SearchCouponAvailableStoreResponse.Results> {

    @Override
    public Results getData() {
        return results == null ? new Results() : results;
    }

    public List<Integer> getStore_ids() {
        return getData().getStore_ids();
    }

    public boolean isAll_brands_avaliable() {
        return getData().isAll_brands_avaliable();
    }

    /**
     * isEmpty looks only at store_ids, so an answer with all_brands_avaliable true and no ids
     * still counts as empty. Code that honours that flag needs to read it before relying on
     * isEmpty.
     */
    public boolean isEmpty() {
        return getStore_ids().isEmpty();
    }

    public class Results {
        private List<Integer> store_ids;
        private boolean all_brands_avaliable;

        public List<Integer> getStore_ids() {
            return store_ids == null ? new ArrayList<>() : store_ids;
        }

        public boolean isAll_brands_avaliable() {
            return all_brands_avaliable;
        }
    }
}
