/*
 * Builds the request body for finding the stores where one coupon can be used. Only the params are
 * stored, with no member access token, and getMemberAccessToken returns null.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class SearchCouponAvailableStoreBody extends BaseParameterBody<SearchCouponAvailableStoreBody.Params> {

    public SearchCouponAvailableStoreBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private int coupon_id;

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }
    }
}
