/*
 * Response carrying a list of brand ids. getData returns a new empty list when results or
 * brand_ids is absent, and isEmpty then reports true.
 */
package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchBrandResponse extends BaseResponse<SearchBrandResponse.Results> {

    @Override
    public List<Integer> getData() {
        return results == null ? new ArrayList<>() : results.getBrand_ids();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public class Results {
        private List<Integer> brand_ids;

        public List<Integer> getBrand_ids() {
            return brand_ids == null ? new ArrayList<>() : brand_ids;
        }
    }
}
