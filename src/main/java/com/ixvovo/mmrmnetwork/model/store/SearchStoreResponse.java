/*
 * Reads a store search answer as a plain list of store ids. getData falls back to an empty list
 * when results or store_ids is absent, and isEmpty reports that as true.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchStoreResponse extends BaseResponse<SearchStoreResponse.Results> {

    @Override
    public List<Integer> getData() {
        return results == null ? new ArrayList<>() : results.getStore_ids();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public class Results {
        private List<Integer> store_ids;

        public List<Integer> getStore_ids() {
            return store_ids == null ? new ArrayList<>() : store_ids;
        }
    }
}
