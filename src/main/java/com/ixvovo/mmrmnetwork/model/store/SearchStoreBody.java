/*
 * Builds the request body for a store search filtered by brand ids; only the params are stored.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

public class SearchStoreBody extends BaseParameterBody<SearchStoreBody.Params> {

    public SearchStoreBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private List<Integer> brand_ids;

        public List<Integer> getBrand_ids() {
            // While brand_ids is unset this returns a new empty list, not the field, so adding to
            // it changes nothing; use setBrand_ids instead.
            return brand_ids == null ? new ArrayList<>() : brand_ids;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }
    }
}
