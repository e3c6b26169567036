/*
 * Holds one milestone reward from the backend. The completion count is kept as text and converted
 * to an int only when asked for. Getters return an empty string for a null count and a new, empty
 * MissionRewardInfoBean for null reward info.
 */
package com.ixvovo.mmrmmission.model.backend;

import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmbase.model.backend.mission.MissionRewardInfoBean;

/**
 * 里程碑獎勵
 *
 */
public class MilestoneRewardBean {

    /**
     * Stored as a string; getCompleteCountNumeric converts it again on every call, and no parsed
     * value is kept.
     */
    private String complete_count;

    private int milestone_reward_id;

    private MissionRewardInfoBean reward_info;

    private boolean has_reward_limit;

    private boolean reward_stock;

    /**
     * Passes the null-safe getter's value to FormatHelper.toInt, so a null field reaches the
     * converter as an empty string, not as null.
     */
    public int getCompleteCountNumeric() {
        return FormatHelper.toInt(getComplete_count());
    }

    public String getComplete_count() {
        return complete_count == null ? "" : complete_count;
    }

    public int getMilestone_reward_id() {
        return milestone_reward_id;
    }

    /**
     * When the field is null, each call builds a new MissionRewardInfoBean that is not stored, so
     * changes made to the returned object are lost.
     */
    public MissionRewardInfoBean getReward_info() {
        return reward_info == null ? new MissionRewardInfoBean() : reward_info;
    }

    public boolean isHas_reward_limit() {
        return has_reward_limit;
    }

    public boolean isReward_stock() {
        return reward_stock;
    }

    public void setComplete_count(String complete_count) {
        this.complete_count = complete_count;
    }

    public void setHas_reward_limit(boolean has_reward_limit) {
        this.has_reward_limit = has_reward_limit;
    }

    public void setMilestone_reward_id(int milestone_reward_id) {
        this.milestone_reward_id = milestone_reward_id;
    }

    public void setReward_info(MissionRewardInfoBean reward_info) {
        this.reward_info = reward_info;
    }

    public void setReward_stock(boolean reward_stock) {
        this.reward_stock = reward_stock;
    }
}
