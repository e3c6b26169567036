/*
 * Response of the reward redeem status call. getData unwraps results down to the list of
 * MyRewardRedeemInfoBean, using empty lists when results or the list is missing.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 會員獎勵領取狀態
 *
 */
public class MyRewardRedeemStatusResponse extends BaseResponse<MyRewardRedeemStatusResponse.Results> {

    @Override
    public List<MyRewardRedeemInfoBean> getData() {
        // Never null: a missing results object gives a new empty list.
        return results == null ? new ArrayList<MyRewardRedeemInfoBean>() : results.getMy_reward_redeem_info();
    }

    public class Results {

        private List<MyRewardRedeemInfoBean> my_reward_redeem_info;

        public List<MyRewardRedeemInfoBean> getMy_reward_redeem_info() {
            // The empty list is created on each call and never stored, so additions to it are not
            // kept.
            return my_reward_redeem_info == null ? new ArrayList<MyRewardRedeemInfoBean>() : my_reward_redeem_info;
        }
    }
}
