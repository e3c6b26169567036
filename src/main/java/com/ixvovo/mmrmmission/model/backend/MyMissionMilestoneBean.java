package com.ixvovo.mmrmmission.model.backend;

/**
 * The member's progress on one milestone of a mission.
 */
public class MyMissionMilestoneBean {

    private int milestone_id;

    private MyMissionTaskBean task;

    /**
     * Completed tasks over the tasks the milestone needs (task.complete_count / task.amount), so
     * 0 is not started and 1 or more is finished. A milestone that needs no task reads 0.
     */
    public float getMilestoneProgressPercentage() {
        int amount = getTask().getAmountNumeric();
        if (amount == 0) {
            return 0;
        }
        return (float) getTask().getCompleteCountNumeric() / amount;
    }

    public int getMilestone_id() {
        return milestone_id;
    }

    public MyMissionTaskBean getTask() {
        return task == null ? new MyMissionTaskBean() : task;
    }

    public void setMilestone_id(int milestone_id) {
        this.milestone_id = milestone_id;
    }

    public void setTask(MyMissionTaskBean task) {
        this.task = task;
    }
}
