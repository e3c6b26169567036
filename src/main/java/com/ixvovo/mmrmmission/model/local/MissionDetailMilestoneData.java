/*
 * Local model of the one milestone shown in the mission detail. It holds the milestone's texts,
 * the member's completed-task count against the tasks it needs, and its task rows. Getters turn
 * null strings into "" and a null task list into a new empty list, so the fragment can read any
 * field without null checks.
 */
package com.ixvovo.mmrmmission.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The milestone shown in the mission detail: its texts, the member's task progress on it and its
 * tasks. Travels to the detail fragment inside the MissionDetailData JSON.
 */
public class MissionDetailMilestoneData
{

    /**
     * Zero when never set.
     */
    private int milestoneId;
    private String milestoneTitle;
    private String milestoneDescription;
    /**
     * Paired with the field below: for example, 2 and 5 means 2 of the 5 needed tasks are
     * completed. Nothing here keeps the count at or below the amount.
     */
    private int milestoneTaskProgressCount;
    private int milestoneTaskCompleteAmount;
    /**
     * Rows built from MissionDetailMilestoneTaskData, one per task.
     */
    private List<MissionDetailMilestoneTaskData> milestoneTasks;

    /**
     * No-arg constructor, so an instance can be made empty and then filled through the setters.
     */
    public MissionDetailMilestoneData() {}

    public String getMilestoneDescription()
    {
        // Returns "" for null, so callers never see null text.
        return milestoneDescription == null ? "" : milestoneDescription;
    }

    public int getMilestoneId()
    {
        return milestoneId;
    }

    /**
     * Tasks the milestone needs completed.
     */
    public int getMilestoneTaskCompleteAmount()
    {
        return milestoneTaskCompleteAmount;
    }

    /**
     * Tasks of the milestone the member has completed.
     */
    public int getMilestoneTaskProgressCount()
    {
        return milestoneTaskProgressCount;
    }

    public List<MissionDetailMilestoneTaskData> getMilestoneTasks()
    {
        // For null, it returns a new list on each call that is not stored, so anything added to it
        // is lost.
        return milestoneTasks == null ? new ArrayList<MissionDetailMilestoneTaskData>() : milestoneTasks;
    }

    public String getMilestoneTitle()
    {
        return milestoneTitle == null ? "" : milestoneTitle;
    }

    public void setMilestoneDescription(String milestoneDescription)
    {
        this.milestoneDescription = milestoneDescription;
    }

    public void setMilestoneId(int milestoneId)
    {
        this.milestoneId = milestoneId;
    }

    public void setMilestoneTaskCompleteAmount(int milestoneTaskCompleteAmount)
    {
        this.milestoneTaskCompleteAmount = milestoneTaskCompleteAmount;
    }

    public void setMilestoneTaskProgressCount(int milestoneTaskProgressCount)
    {
        this.milestoneTaskProgressCount = milestoneTaskProgressCount;
    }

    /**
     * Stores the list reference as given, without a copy. Null is allowed, and the getter hides
     * it.
     */
    public void setMilestoneTasks(List<MissionDetailMilestoneTaskData> milestoneTasks)
    {
        this.milestoneTasks = milestoneTasks;
    }

    public void setMilestoneTitle(String milestoneTitle)
    {
        this.milestoneTitle = milestoneTitle;
    }
}
