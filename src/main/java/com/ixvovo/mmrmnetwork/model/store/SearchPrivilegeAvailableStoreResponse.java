/*
 * Reads the privilege's store search answer as a Results holding store ids. getData gives a new
 * empty Results when results is absent, so isEmpty is true both then and when store_ids is missing
 * or empty.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The stores where the subscription privilege can be used.
 */
public class SearchPrivilegeAvailableStoreResponse extends BaseResponse<SearchPrivilegeAvailableStoreResponse.Results> {

    @Override
    public Results getData() {
        return results == null ? new Results() : results;
    }

    public boolean isEmpty() {
        return getData().getStore_ids().isEmpty();
    }

    public class Results {
        private List<Integer> store_ids;

        public List<Integer> getStore_ids() {
            return store_ids == null ? new ArrayList<>() : store_ids;
        }
    }
}
