package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * 我的優惠券列表
 *
 */
public class MyCouponListBody extends BaseParameterBody<MyCouponListBody.Params> {

    public MyCouponListBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        /**
         * Which coupons: "valid" (usable and not yet usable), "invalid" (redeemed, expired,
         * obsolete) or "transferred" (given to another member).
         */
        private String type;

        private int offset;

        public Params() {
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
