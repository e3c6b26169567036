/*
 * Wraps a backend response whose results hold a list of brief coupon activity type beans. getData
 * and isEmpty both read that list through Results.getRedeem_types, which turns a missing list into
 * a new empty one, so a response without redeem_types reads as empty rather than null.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class BriefCouponActivityTypeResponse extends BaseResponse<BriefCouponActivityTypeResponse.Results> {

    public boolean isEmpty() {
        return results.getRedeem_types().isEmpty();
    }

    @Override
    public List<BriefCouponActivityTypeBean> getData() {
        return results.getRedeem_types();
    }

    public class Results {
        private List<BriefCouponActivityTypeBean> redeem_types;

        public List<BriefCouponActivityTypeBean> getRedeem_types() {
            return redeem_types == null ? new ArrayList<>() : redeem_types;
        }
    }
}
