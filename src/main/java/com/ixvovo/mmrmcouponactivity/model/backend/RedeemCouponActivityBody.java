package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * 兌換優惠券活動
 *
 */
public class RedeemCouponActivityBody extends BaseParameterBody<RedeemCouponActivityBody.Params> {

    public RedeemCouponActivityBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {

        private int coupon_activity_id;

        /**
         * The point spent, for a "point" activity: point_id for an own point, external_point_id
         * for an external one. Left out otherwise.
         */
        private Integer point_id;

        private Integer external_point_id;

        /**
         * Only for activities of redeem type "redeem_code".
         */
        private String redeem_code;

        public Params() {
        }

        public void setCoupon_activity_id(int coupon_activity_id) {
            this.coupon_activity_id = coupon_activity_id;
        }

        public void setExternal_point_id(Integer external_point_id) {
            this.external_point_id = external_point_id;
        }

        public void setPoint_id(Integer point_id) {
            this.point_id = point_id;
        }

        public void setRedeem_code(String redeem_code) {
            this.redeem_code = redeem_code;
        }
    }
}
