/*
 * Request body to redeem a coupon. Params is filled through its setters, and the constructor
 * stores it together with the member token it is given.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * 核銷優惠券
 *
 */
public class CouponRedeemBody extends BaseParameterBody<CouponRedeemBody.Params> {

    public CouponRedeemBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    /**
     * Every field starts unset: the strings are null and quantity is 0 until their setters run. A
     * caller must set each value it needs before building the body.
     */
    public static class Params {

        private String coupon_no;
        private String brand_code;
        private String store_code;
        private String source_uuid;
        private String transaction_type;
        /**
         * The count to redeem, an int with no range check here.
         */
        private int quantity;

        public Params() {
        }

        public void setBrand_code(String brand_code) {
            this.brand_code = brand_code;
        }

        public void setCoupon_no(String coupon_no) {
            this.coupon_no = coupon_no;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setSource_uuid(String source_uuid) {
            this.source_uuid = source_uuid;
        }

        public void setStore_code(String store_code) {
            this.store_code = store_code;
        }

        public void setTransaction_type(String transaction_type) {
            this.transaction_type = transaction_type;
        }
    }
}
