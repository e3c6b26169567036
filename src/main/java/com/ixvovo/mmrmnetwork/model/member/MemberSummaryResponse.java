/*
 * Member summary response whose results bundle the level, point, coupon and voucher summaries.
 * getData returns a new empty Results when results is missing, and each Results getter also
 * substitutes an empty bean or list. A chain such as
 * getData().getCoupon_summary().getValid_coupon_amount() therefore gives 0 instead of throwing.
 */
package com.ixvovo.mmrmnetwork.model.member;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MemberSummaryResponse extends BaseResponse<MemberSummaryResponse.Results> {

    @Override
    public Results getData() {
        return results == null ? new Results() : results;
    }

    /**
     * This is an inner (non-static) class, so the new Results() in getData is tied to this
     * response instance.
     */
    public class Results {
        private LevelSummaryBean level_summary;
        private PointSummaryBean point_summary;
        private CouponSummaryBean coupon_summary;
        private List<VoucherSummaryBean> voucher_summary;

        public LevelSummaryBean getLevel_summary() {
            return level_summary == null ? new LevelSummaryBean() : level_summary;
        }

        public PointSummaryBean getPoint_summary() {
            return point_summary == null ? new PointSummaryBean() : point_summary;
        }

        public CouponSummaryBean getCoupon_summary() {
            return coupon_summary == null ? new CouponSummaryBean() : coupon_summary;
        }

        public List<VoucherSummaryBean> getVoucher_summary() {
            return voucher_summary == null ? new ArrayList<>() : voucher_summary;
        }
    }
}
