/*
 * Response of a point activity redeem whose getData unwraps the redeem result.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * 兌換點數活動
 *
 */
public class RedeemPointActivityResponse extends BaseResponse<RedeemPointActivityResponse.Results> {

    @Override
    public RedeemPointActivityBean getData() {
        // Never null: a missing results object or a missing redeem_point_activity both give a new
        // empty bean, whose getMeta is an empty list.
        return results == null ? new RedeemPointActivityBean() : results.getRedeem_point_activity();
    }

    public class Results {

        private RedeemPointActivityBean redeem_point_activity;

        public RedeemPointActivityBean getRedeem_point_activity() {
            return redeem_point_activity == null ? new RedeemPointActivityBean() : redeem_point_activity;
        }
    }
}
