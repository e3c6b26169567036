package com.ixvovo.mmrmmission.model.backend;

/**
 * Redeem status of one reward: "redeemed" once the member has taken it, otherwise
 * "unredeemed".
 */
public class MyRewardRedeemStatusBean {

    private int reward_id;

    private String reward_redeem_status;

    public int getReward_id() {
        return reward_id;
    }

    public String getReward_redeem_status() {
        return reward_redeem_status == null ? "" : reward_redeem_status;
    }

    public void setReward_id(int reward_id) {
        this.reward_id = reward_id;
    }

    public void setReward_redeem_status(String reward_redeem_status) {
        this.reward_redeem_status = reward_redeem_status;
    }
}
