package com.ixvovo.mmrmmission.model.backend;

/**
 * Summary of one milestone inside a mission: its id and how many tasks it needs.
 */
public class MilestoneSummaryInfoBean {

    private int milestone_id;

    private int task_amount;

    public int getMilestone_id() {
        return milestone_id;
    }

    public int getTask_amount() {
        return task_amount;
    }

    public void setMilestone_id(int milestone_id) {
        this.milestone_id = milestone_id;
    }

    public void setTask_amount(int task_amount) {
        this.task_amount = task_amount;
    }
}
