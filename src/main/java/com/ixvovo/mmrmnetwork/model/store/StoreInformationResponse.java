/*
 * Reads the store information answer as a list of StoreInformationBean. getData falls back to an
 * empty list when results or store_information is absent, so isEmpty returns true in both cases.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class StoreInformationResponse extends BaseResponse<StoreInformationResponse.Results> {

    @Override
    public List<StoreInformationBean> getData() {
        return results == null ? new ArrayList<>() : results.getStore_information();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public class Results {
        private List<StoreInformationBean> store_information;

        public List<StoreInformationBean> getStore_information() {
            return store_information == null ? new ArrayList<>() : store_information;
        }
    }
}
