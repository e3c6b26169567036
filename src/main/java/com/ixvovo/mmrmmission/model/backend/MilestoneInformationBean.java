/*
 * Milestone model filled from the server response. Its getters replace null strings with "" and
 * null lists with new empty lists, so callers can use the values without null checks.
 */
package com.ixvovo.mmrmmission.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One milestone of a mission: its texts, the ids of its tasks and the rewards reached by
 * completing them.
 */
public class MilestoneInformationBean {

    /**
     * Stays 0 when the response leaves it out.
     */
    private int milestone_id;

    private String title;

    private String description;

    /**
     * The ids refer to tasks, not to full task objects.
     */
    private List<Integer> tasks;

    private List<MilestoneRewardBean> milestone_rewards;

    public String getDescription() {
        return description == null ? "" : description;
    }

    public List<MilestoneRewardBean> getMilestone_rewards() {
        // On null, it returns a new list each call that is not stored, so items added to it are
        // lost.
        return milestone_rewards == null ? new ArrayList<MilestoneRewardBean>() : milestone_rewards;
    }

    public int getMilestone_id() {
        return milestone_id;
    }

    /**
     * Task ids of this milestone, in display order.
     */
    public List<Integer> getTasks() {
        return tasks == null ? new ArrayList<Integer>() : tasks;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMilestone_id(int milestone_id) {
        this.milestone_id = milestone_id;
    }

    /**
     * Stores the reference as given. Null is allowed, and the getter hides it.
     */
    public void setMilestone_rewards(List<MilestoneRewardBean> milestone_rewards) {
        this.milestone_rewards = milestone_rewards;
    }

    public void setTasks(List<Integer> tasks) {
        this.tasks = tasks;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
