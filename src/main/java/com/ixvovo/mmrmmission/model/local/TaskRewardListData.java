/*
 * Local row model for the task reward list. The adapter picks a layout from viewType, and ticket
 * rows also use ticketType. Getters return "" for null strings. getMeta turns the usage duration
 * and description into key-only KeyValueBean entries for the ticket's key-value block, and
 * isBrandVisibility decides whether the brand block is shown.
 */
package com.ixvovo.mmrmmission.model.local;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the task reward list. viewType picks the row kind (1 title, 2 description, 3 ticket,
 * 4 divider) and ticketType the ticket kind (1 coupon, 2 point).
 */
public class TaskRewardListData
{

    /**
     * Fixed at construction, as this class has no setter for it.
     */
    private int viewType;
    /**
     * Set only through setTicketType, so it is 0 until then, which is neither of the two ticket
     * kinds.
     */
    private int ticketType;
    private String title;
    private String description;
    private String usageDuration;
    private String imageUrl;
    private String brandName;
    private String brandImageUrl;

    /**
     * Only the row kind is required. All other fields start null and read as "" through the
     * getters.
     */
    public TaskRewardListData(int viewType)
    {
        this.viewType = viewType;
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

    public String getImageUrl()
    {
        return imageUrl == null ? "" : imageUrl;
    }

    /**
     * Key-only entries for the ticket's key-value block: usage duration, then description. Empty
     * fields are skipped.
     */
    public List<KeyValueBean> getMeta()
    {
        // Built fresh on each call from the current fields. For example, a duration of "30 days"
        // with an empty description gives one entry, and both set give two, with the duration
        // first.
        List<KeyValueBean> metaList = new ArrayList<>();
        // Goes through the getter, so a null field and an empty string are both skipped.
        if (!TextUtils.isEmpty(getUsageDuration()))
        {
            KeyValueBean keyValueBean = new KeyValueBean();
            keyValueBean.setKey(getUsageDuration());
            metaList.add(keyValueBean);
        }
        if (!TextUtils.isEmpty(getDescription()))
        {
            KeyValueBean keyValueBean = new KeyValueBean();
            keyValueBean.setKey(getDescription());
            metaList.add(keyValueBean);
        }
        return metaList;
    }

    public int getTicketType()
    {
        return ticketType;
    }

    public String getTitle()
    {
        return title == null ? "" : title;
    }

    public String getUsageDuration()
    {
        return usageDuration == null ? "" : usageDuration;
    }

    public int getViewType()
    {
        return viewType;
    }

    /**
     * The brand block shows when either the name or the image url is set.
     */
    public boolean isBrandVisibility()
    {
        // For example, with brandName "" and brandImageUrl set, this returns true. It is false
        // only when both read as empty.
        return !TextUtils.isEmpty(getBrandName()) || !TextUtils.isEmpty(getBrandImageUrl());
    }

    public void setBrandImageUrl(String brandImageUrl)
    {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandName(String brandName)
    {
        this.brandName = brandName;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public void setTicketType(int ticketType)
    {
        this.ticketType = ticketType;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUsageDuration(String usageDuration)
    {
        this.usageDuration = usageDuration;
    }
}
