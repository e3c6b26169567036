/*
 * Builds the request body for one held coupon's detail; the constructor stores the params and the
 * member access token through the base class setters.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class MyCouponDetailBody extends BaseParameterBody<MyCouponDetailBody.Params> {

    public MyCouponDetailBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private int my_coupon_id;

        /**
         * my_coupon_id stays 0 when this setter is never called.
         */
        public void setMy_coupon_id(int my_coupon_id) {
            this.my_coupon_id = my_coupon_id;
        }
    }
}
