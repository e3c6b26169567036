/*
 * Collects mission detail values: identity, title, content, start and end datetimes, status, task
 * counts, meta entries, progress images, milestone data and a list of per-milestone reward
 * progress items. Getters return empty strings, empty lists or a new milestone data object in
 * place of null. Progress items can be appended one at a time with addProgressDataList or replaced
 * as a whole list. The number of completed milestone rewards is available both as a stored amount
 * and as a count taken live from the progress list.
 */
package com.ixvovo.mmrmmission.model.local;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class MissionDetailData
{

    private List<KeyValueBean> meta;
    private int missionId;
    private int milestoneRewardCompleteAmount;
    private int missionTaskCompleteCount;
    private int missionTaskAmount;
    private String missionTitle;
    private String endDatetime;
    private String startDatetime;
    private String missionStatus;
    private String missionContent;
    private List<MissionDetailMilestoneProgressData> rewardProgressDataList;
    private List<FeatureImage> missionProgressImages;
    private MissionDetailMilestoneData milestoneData;

    public MissionDetailData() {}

    /**
     * Creates the list on first use, so items appended before any setRewardProgressDataList call
     * are kept. A later setRewardProgressDataList call replaces the whole list, including those
     * items.
     */
    public void addProgressDataList(MissionDetailMilestoneProgressData milestoneProgressData)
    {
        if (rewardProgressDataList == null)
        {
            this.rewardProgressDataList = new ArrayList<>();
        }
        rewardProgressDataList.add(milestoneProgressData);
    }

    public String getEndDatetime()
    {
        return this.endDatetime == null ? "" : this.endDatetime;
    }

    public List<KeyValueBean> getMeta()
    {
        // When meta is null, each call returns a new empty list, so adding to it does not change
        // this object; use setMeta to store entries.
        return meta == null ? new ArrayList<>() : this.meta;
    }

    public MissionDetailMilestoneData getMilestoneData()
    {
        // A null field yields a new default MissionDetailMilestoneData on each call, and it is not
        // stored back, so changes made to it are lost.
        return this.milestoneData == null ? new MissionDetailMilestoneData() : milestoneData;
    }

    public int getMilestoneRewardCompleteAmount()
    {
        return this.milestoneRewardCompleteAmount;
    }

    // Number of milestone rewards that are complete
    public int getMilestoneRewardProgressCount()
    {
        // Counts again on each call rather than reading milestoneRewardCompleteAmount, which is
        // set on its own. An unset list gives 0. The stream's long count is cast to int. Example:
        // three items with two marked complete gives 2.
        return (int) Stream.of(this.getRewardProgressDataList()).filter(MissionDetailMilestoneProgressData::isComplete).count();
    }

    public String getMissionContent()
    {
        return this.missionContent == null ? "" : this.missionContent;
    }

    public int getMissionId()
    {
        return this.missionId;
    }

    /**
     * Same null rule as getMeta: a missing list is replaced by a new empty one that is not kept.
     */
    public List<FeatureImage> getMissionProgressImages()
    {
        return missionProgressImages == null ? new ArrayList<>() : this.missionProgressImages;
    }

    public String getMissionStatus()
    {
        return this.missionStatus == null ? "" : this.missionStatus;
    }

    public int getMissionTaskAmount()
    {
        return this.missionTaskAmount;
    }

    public int getMissionTaskCompleteCount()
    {
        return this.missionTaskCompleteCount;
    }

    public String getMissionTitle()
    {
        return this.missionTitle == null ? "" : this.missionTitle;
    }

    /**
     * When set, returns the stored list itself, so a caller's edits change this object. When
     * unset, returns a throwaway empty list.
     */
    public List<MissionDetailMilestoneProgressData> getRewardProgressDataList()
    {
        return this.rewardProgressDataList == null ? new ArrayList<>() : this.rewardProgressDataList;
    }

    public String getStartDatetime()
    {
        return this.startDatetime == null ? "" : this.startDatetime;
    }

    public void setEndDatetime(String endDatetime)
    {
        this.endDatetime = endDatetime;
    }

    public void setMeta(List<KeyValueBean> meta)
    {
        this.meta = meta;
    }

    public void setMilestoneData(MissionDetailMilestoneData milestoneData)
    {
        this.milestoneData = milestoneData;
    }

    public void setMilestoneRewardCompleteAmount(int milestoneRewardCompleteAmount)
    {
        this.milestoneRewardCompleteAmount = milestoneRewardCompleteAmount;
    }

    public void setMissionContent(String missionContent)
    {
        this.missionContent = missionContent;
    }

    public void setMissionId(int missionId)
    {
        this.missionId = missionId;
    }

    public void setMissionProgressImages(List<FeatureImage> missionProgressImages)
    {
        this.missionProgressImages = missionProgressImages;
    }

    public void setMissionStatus(String missionStatus)
    {
        this.missionStatus = missionStatus;
    }

    public void setMissionTaskAmount(int missionTaskAmount)
    {
        this.missionTaskAmount = missionTaskAmount;
    }

    /**
     * Stores the count as given; nothing here compares it with missionTaskAmount.
     */
    public void setMissionTaskCompleteCount(int taskCompleteCount)
    {
        this.missionTaskCompleteCount = taskCompleteCount;
    }

    public void setMissionTitle(String missionTitle)
    {
        this.missionTitle = missionTitle;
    }

    public void setRewardProgressDataList(List<MissionDetailMilestoneProgressData> rewardProgressDataList)
    {
        this.rewardProgressDataList = rewardProgressDataList;
    }

    public void setStartDatetime(String startDatetime)
    {
        this.startDatetime = startDatetime;
    }
}
