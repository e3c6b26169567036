/*
 * Brand information response. getData narrows the result to the brand list and returns an empty
 * list when results or brand_information is missing, so isEmpty is true in both cases and does not
 * throw.
 */
package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class BrandInformationResponse extends BaseResponse<BrandInformationResponse.Results> {

    @Override
    public List<BrandInformationBean> getData() {
        return results == null ? new ArrayList<>() : results.getBrand_information();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public class Results {
        private List<BrandInformationBean> brand_information;

        public List<BrandInformationBean> getBrand_information() {
            return brand_information == null ? new ArrayList<>() : brand_information;
        }
    }
}
