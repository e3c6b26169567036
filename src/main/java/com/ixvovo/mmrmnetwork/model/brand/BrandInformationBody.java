/*
 * Request body that asks the backend for the brands with the given ids, optionally in full form;
 * the Params object becomes request_parameter.
 */
package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

public class BrandInformationBody extends BaseParameterBody<BrandInformationBody.Params> {

    public BrandInformationBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        // The base constructor calls this before the subclass is built, so it must not use
        // instance state; returning null sends no member token.
        return null;
    }

    public static class Params {
        private List<Integer> brand_ids;
        private boolean full_info;

        public List<Integer> getBrand_ids() {
            return brand_ids;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }
    }
}
