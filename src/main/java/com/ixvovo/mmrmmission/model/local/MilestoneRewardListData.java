/*
 * Holds one row of a milestone reward list, tagged with a view type whose values are the TYPE_
 * constants for title, description or reward rows. Callers fill it through setters, and getters
 * give empty strings in place of null text. getMeta turns the usage duration and description into
 * key-only entries. getRewardStatusImage maps the completion, redeem status, limit and stock flags
 * to one of the module's mission reward drawables.
 */
package com.ixvovo.mmrmmission.model.local;

import android.text.TextUtils;

import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class MilestoneRewardListData
{

    /**
     * Values for viewType: the constructor takes one, and setViewType can replace it later.
     */
    public static final int TYPE_TITLE = 1, TYPE_DESCRIPTION = 2, TYPE_REWARD = 3;
    /**
     * Values for ticketType, which setTicketType accepts as an int tagged with
     * TaskRewardTickeyTypeDef.
     */
    public static final int TICKET_COUPON = 1, TICKET_POINT = 2;
    private int id;
    private CharSequence title;
    private int brandId;
    /**
     * Set by the constructor and read back through getViewType, tagged as carrying a TYPE_ value.
     */
    private
    @MilestoneRewardViewTypeDef
    int viewType;
    private String description;
    private String brandName;
    private String brandImageUrl;
    private boolean isComplete;
    /**
     * The stock, limit and redeem fields here are read by getRewardStatusImage to pick the status
     * drawable.
     */
    private boolean rewardStock;
    private boolean hasLimit;
    /**
     * Compared with the literal "redeemed"; any other value, including null, counts as not
     * redeemed.
     */
    private String redeemStatus;
    private
    @TaskRewardTickeyTypeDef
    int ticketType;
    private String usageDuration;
    private String imageUrl;
    private int rewardId;

    public MilestoneRewardListData(@MilestoneRewardViewTypeDef int viewType)
    {
        this.viewType = viewType;
    }

    public int getBrandId()
    {
        return brandId;
    }

    public String getBrandImageUrl()
    {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public String getBrandName()
    {
        return brandName == null ? "" : brandName;
    }

    public String getDescription()
    {
        return description == null ? "" : description;
    }

    public int getId()
    {
        return id;
    }

    public String getImageUrl()
    {
        return imageUrl == null ? "" : imageUrl;
    }

    /**
     * Builds a new list on each call, with usage duration first and description second. Each goes
     * into the key of its own entry, and only the key is set. Empty fields are skipped, so the
     * list holds zero to two entries. Example: no usage duration and description "x" gives one
     * entry keyed "x".
     */
    public List<KeyValueBean> getMeta()
    {
        List<KeyValueBean> metaList = new ArrayList<>();
        if (!TextUtils.isEmpty(getUsageDuration()))
        {
            KeyValueBean keyValueBean = new KeyValueBean();
            keyValueBean.setKey(this.getUsageDuration());
            metaList.add(keyValueBean);
        }
        if (!TextUtils.isEmpty(getDescription()))
        {
            KeyValueBean keyValueBean = new KeyValueBean();
            keyValueBean.setKey(this.getDescription());
            metaList.add(keyValueBean);
        }
        return metaList;
    }

    public String getRedeemStatus()
    {
        return redeemStatus == null ? "" : redeemStatus;
    }

    public int getRewardId()
    {
        return rewardId;
    }

    /**
     * Checks run in this order: redeemed, then stock, then limit. A complete reward that is not
     * redeemed shows go-to-reward whenever it is in stock. Out of stock, it shows empty with a
     * limit and supplement without one. An incomplete reward shows empty only when it is limited
     * and out of stock, otherwise keep-going.
     */
    public int getRewardStatusImage()
    {
        if (isComplete())
        {
            // getRedeemStatus turns null into an empty string before this comparison. Redeem
            // status is only looked at once the reward is complete.
            if (TextUtils.equals(getRedeemStatus(), "redeemed"))
            {
                return R.drawable.img_mission_reward_obtained_n;

            }
            if (isHasLimit())
            {
                if (isRewardStock())
                {
                    return R.drawable.img_mission_reward_gotoreward_n;
                }
                else
                {
                    return R.drawable.img_mission_reward_empty_n;
                }
            }
            else
            {
                if (isRewardStock())
                {
                    return R.drawable.img_mission_reward_gotoreward_n;
                }
                else
                {
                    return R.drawable.img_mission_reward_supplement_n;
                }
            }
        }
        else
        {
            // For an incomplete reward with no limit the stock flag is not read, so keep-going
            // shows even when out of stock.
            if (isHasLimit())
            {
                if (isRewardStock())
                {
                    return R.drawable.img_mission_reward_keepgoing_n;
                }
                else
                {
                    return R.drawable.img_mission_reward_empty_n;
                }
            }
            else
            {
                return R.drawable.img_mission_reward_keepgoing_n;
            }
        }
    }

    public int getTicketType()
    {
        return ticketType;
    }

    public CharSequence getTitle()
    {
        return title == null ? "" : title;
    }

    public String getUsageDuration()
    {
        return usageDuration == null ? "" : usageDuration;
    }

    /**
     * Returns the value last given to the constructor or setViewType, tagged as one of the TYPE_
     * constants.
     */
    public
    @MilestoneRewardViewTypeDef
    int getViewType()
    {
        return viewType;
    }

    /**
     * True when the brand name or the brand image URL is non-empty. Example: name "" and URL null
     * both read as empty, giving false.
     */
    public boolean isBrandVisibility()
    {
        return !TextUtils.isEmpty(getBrandName()) || !TextUtils.isEmpty(getBrandImageUrl());
    }

    public boolean isComplete()
    {
        return isComplete;
    }

    public boolean isHasLimit()
    {
        return hasLimit;
    }

    public boolean isRewardStock()
    {
        return rewardStock;
    }

    public void setBrandId(int brandId)
    {
        this.brandId = brandId;
    }

    public void setBrandImageUrl(String brandImageUrl)
    {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandName(String brandName)
    {
        this.brandName = brandName;
    }

    /**
     * Sets the flag that getRewardStatusImage checks first, deciding which branch of its table
     * applies.
     */
    public void setComplete(boolean complete)
    {
        isComplete = complete;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setHasLimit(boolean hasLimit)
    {
        this.hasLimit = hasLimit;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public void setRedeemStatus(String redeemStatus)
    {
        this.redeemStatus = redeemStatus;
    }

    public void setRewardId(int rewardId)
    {
        this.rewardId = rewardId;
    }

    public void setRewardStock(boolean rewardStock)
    {
        this.rewardStock = rewardStock;
    }

    public void setTicketType(@TaskRewardTickeyTypeDef int ticketType)
    {
        this.ticketType = ticketType;
    }

    public void setTitle(CharSequence title)
    {
        this.title = title;
    }

    public void setUsageDuration(String usageDuration)
    {
        this.usageDuration = usageDuration;
    }

    public void setViewType(@MilestoneRewardViewTypeDef int viewType)
    {
        this.viewType = viewType;
    }

    /**
     * Annotation type used only to tag ints that carry TYPE_ values, on the field, constructor,
     * getter and setter.
     */
    public @interface MilestoneRewardViewTypeDef
    {
    }

    /**
     * Annotation type used only to tag ints meant to carry TICKET_ values, on the ticketType field
     * and its setter.
     */
    public @interface TaskRewardTickeyTypeDef
    {
    }

}
