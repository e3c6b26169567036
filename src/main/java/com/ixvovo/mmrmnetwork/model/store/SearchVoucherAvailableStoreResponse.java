package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The stores where the voucher can be used; all_brands_available when every store of every brand
 * takes it.
 */
public class SearchVoucherAvailableStoreResponse extends BaseResponse<SearchVoucherAvailableStoreResponse.Results> {

    @Override
    public Results getData() {
        return results == null ? new Results() : results;
    }

    public boolean isEmpty() {
        return getData().getStore_ids().isEmpty();
    }

    public class Results {
        private List<Integer> store_ids;
        private boolean all_brands_available;

        public List<Integer> getStore_ids() {
            return store_ids == null ? new ArrayList<>() : store_ids;
        }

        public boolean isAll_brands_available() {
            return all_brands_available;
        }
    }
}
