/*
 * Describes one milestone's reward progress within a mission: its reward id, a completed-count
 * text, and completion, limit, stock and redeem flags. getMilestoneRewardStatusImage turns those
 * flags into one of the mission progress button drawables. MissionDetailData counts the items
 * whose isComplete is true.
 */
package com.ixvovo.mmrmmission.model.local;

import android.text.TextUtils;

import com.ixvovo.mmrmmission.R;

public class MissionDetailMilestoneProgressData
{

    private int milestoneRewardId;
    /**
     * Kept as text rather than a number; getCompleteCount returns it unparsed, or empty when
     * unset.
     */
    private String completeCount;
    private boolean isComplete;
    private boolean hasRewardLimit;
    private boolean rewardStock;
    private String redeemStatus;

    public MissionDetailMilestoneProgressData() {}

    public String getCompleteCount()
    {
        return this.completeCount == null ? "" : completeCount;
    }

    public int getMilestoneRewardId()
    {
        return this.milestoneRewardId;
    }

    /**
     * Follows the same decision table as the milestone reward list rows, but uses button
     * drawables. Complete and redeemed gives obtained. Complete but not redeemed gives
     * go-to-reward when in stock; out of stock, it gives empty with a reward limit and supplement
     * without one. Not complete gives empty only when limited and out of stock, otherwise
     * keep-going. Example: complete, null redeem status, no limit and no stock gives supplement.
     */
    public int getMilestoneRewardStatusImage()
    {
        if (this.isComplete())
        {
            // A null redeem status reads as an empty string, so it never matches "redeemed".
            if (TextUtils.equals(this.getRedeemStatus(), "redeemed"))
            {
                return R.drawable.btn_mission_progress_reward_obtained;
            }
            else
            {
                if (this.isHasRewardLimit())
                {
                    if (this.isRewardStock())
                    {
                        return R.drawable.btn_mission_progress_reward_gotoreward;
                    }
                    else
                    {
                        return R.drawable.btn_mission_progress_reward_empty;
                    }
                }
                else
                {
                    if (this.isRewardStock())
                    {
                        return R.drawable.btn_mission_progress_reward_gotoreward;
                    }
                    else
                    {
                        return R.drawable.btn_mission_progress_reward_supplement;
                    }
                }
            }
        }
        else
        {
            // Once the milestone is incomplete, redeem status is no longer checked; only the limit
            // and stock flags matter.
            if (this.isHasRewardLimit())
            {
                if (this.isRewardStock())
                {
                    return R.drawable.btn_mission_progress_reward_keepgoing;
                }
                else
                {
                    return R.drawable.btn_mission_progress_reward_empty;
                }
            }
            else
            {
                return R.drawable.btn_mission_progress_reward_keepgoing;
            }
        }
    }

    public String getRedeemStatus()
    {
        return this.redeemStatus == null ? "" : redeemStatus;
    }

    public boolean isComplete()
    {
        return this.isComplete;
    }

    public boolean isHasRewardLimit()
    {
        return this.hasRewardLimit;
    }

    public boolean isRewardStock()
    {
        return this.rewardStock;
    }

    public void setComplete(boolean complete)
    {
        isComplete = complete;
    }

    public void setCompleteCount(String completeCount)
    {
        this.completeCount = completeCount;
    }

    public void setHasRewardLimit(boolean hasRewardLimit)
    {
        this.hasRewardLimit = hasRewardLimit;
    }

    public void setMilestoneRewardId(int milestoneRewardId)
    {
        this.milestoneRewardId = milestoneRewardId;
    }

    public void setRedeemStatus(String redeemStatus)
    {
        this.redeemStatus = redeemStatus;
    }

    public void setRewardStock(boolean rewardStock)
    {
        this.rewardStock = rewardStock;
    }

}
