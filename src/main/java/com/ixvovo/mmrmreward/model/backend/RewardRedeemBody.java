package com.ixvovo.mmrmreward.model.backend;

/**
 * Request body for redeeming one reward of the member, with the same params and token as
 * MyRewardDetailBody.
 */
public class RewardRedeemBody extends MyRewardDetailBody {

  public RewardRedeemBody(Params params) {
    super(params);
  }
}
