/*
 * Maps the redeem response onto its result bean by unwrapping the nested results object.
 */
package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of a reward redeem: what the member obtained.
 */
public class RewardRedeemResponse extends BaseResponse<RewardRedeemResponse.Results> {

  @Override
  public RewardRedeemResultBean getData() {
    // getData never returns null. A missing results object and a missing reward_redeem field both
    // yield a new empty RewardRedeemResultBean, so callers need no null check.
    return results == null ? new RewardRedeemResultBean() : results.getReward_redeem();
  }

  public class Results {
    private RewardRedeemResultBean reward_redeem;

    public RewardRedeemResultBean getReward_redeem() {
      return reward_redeem == null ? new RewardRedeemResultBean() : reward_redeem;
    }
  }
}
