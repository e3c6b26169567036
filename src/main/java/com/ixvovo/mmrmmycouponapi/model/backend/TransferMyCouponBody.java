/*
 * Request body to transfer one of the member's coupons to another member. The coupon's my coupon
 * id and the receiver's account go in Params, and the sender's token is passed to the constructor.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * 轉贈優惠券
 *
 */
public class TransferMyCouponBody extends BaseParameterBody<TransferMyCouponBody.Params> {

    public TransferMyCouponBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        /**
         * Mobile number of the member who receives the coupon.
         */
        private String account;

        /**
         * The member's own coupon id, not the coupon id used for coupon information.
         */
        private int my_coupon_id;

        public Params() {
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setMy_coupon_id(int my_coupon_id) {
            this.my_coupon_id = my_coupon_id;
        }
    }
}
