/*
 * Local model of one task row in the milestone detail. It holds the task's texts, its image and
 * its progress numbers. Getters return "" for null strings and a new FeatureImage for a null
 * image, so rows can be drawn from any partly filled instance.
 */
package com.ixvovo.mmrmmission.model.local;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * One task row of the milestone in the mission detail: taskProgress out of taskComplete.
 */
public class MissionDetailMilestoneTaskData
{

    private int taskId;
    private String taskTitle;
    private String taskDescription;
    /**
     * Read together with taskComplete: progress 3 with complete 5 means 3 of 5 done.
     */
    private int taskProgress;
    /**
     * Nothing here keeps the progress at or below this value. Both numbers are ints and are 0
     * until set.
     */
    private int taskComplete;
    private FeatureImage taskFeatureImage;

    public MissionDetailMilestoneTaskData() {}

    /**
     * The amount that completes the task.
     */
    public int getTaskComplete()
    {
        return taskComplete;
    }

    public String getTaskDescription()
    {
        return taskDescription == null ? "" : taskDescription;
    }

    public FeatureImage getTaskFeatureImage()
    {
        // A null image gives a new empty FeatureImage on each call, which is not stored.
        return taskFeatureImage == null ? new FeatureImage() : taskFeatureImage;
    }

    public int getTaskId()
    {
        return taskId;
    }

    /**
     * How far the member has got on the task, counted against getTaskComplete.
     */
    public int getTaskProgress()
    {
        return taskProgress;
    }

    public String getTaskTitle()
    {
        return taskTitle == null ? "" : taskTitle;
    }

    public void setTaskComplete(int taskComplete)
    {
        this.taskComplete = taskComplete;
    }

    public void setTaskDescription(String taskDescription)
    {
        this.taskDescription = taskDescription;
    }

    public void setTaskFeatureImage(FeatureImage taskFeatureImage)
    {
        this.taskFeatureImage = taskFeatureImage;
    }

    public void setTaskId(int taskId)
    {
        this.taskId = taskId;
    }

    public void setTaskProgress(int taskProgress)
    {
        this.taskProgress = taskProgress;
    }

    public void setTaskTitle(String taskTitle)
    {
        this.taskTitle = taskTitle;
    }
}
