/*
 * Progress of one task within a milestone. All counts arrive as strings, and each Numeric accessor
 * converts the null-safe string form through FormatHelper.toInt. The complete count and maximum
 * complete amount feed the totals and the completion filter in MyMissionTaskBean and
 * MyMissionInformationBean.
 */
package com.ixvovo.mmrmmission.model.backend;

import common.util.helper.format.FormatHelper;

/**
 * 任務任務資料
 *
 */
public class MyMissionTaskProgressBean {

    /**
     * Completions so far, compared against max_complete_amount to decide whether the entry is
     * fully done.
     */
    private String complete_count;

    /**
     * Upper bound on completions. When it converts to 0,
     * MyMissionInformationBean.getMissionTaskCount never counts this entry as complete.
     */
    private String max_complete_amount;

    /**
     * Has only a string getter, with no numeric conversion, unlike progress_amount.
     */
    private String max_progress_amount;

    private String progress_amount;

    private int task_id;

    public int getCompleteCountNumeric() {
        return FormatHelper.toInt(getComplete_count());
    }

    public String getComplete_count() {
        return complete_count == null ? "" : complete_count;
    }

    /**
     * Used both as a divisor and as a cap, so code that divides by it first checks for 0.
     */
    public int getMaxCompleteAmountNumeric() {
        return FormatHelper.toInt(getMax_complete_amount());
    }

    public String getMax_complete_amount() {
        return max_complete_amount == null ? "" : max_complete_amount;
    }

    public String getMax_progress_amount() {
        return max_progress_amount == null ? "" : max_progress_amount;
    }

    public int getProgressAmountNumeric() {
        return FormatHelper.toInt(getProgress_amount());
    }

    public String getProgress_amount() {
        return progress_amount == null ? "" : progress_amount;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setComplete_count(String complete_count) {
        this.complete_count = complete_count;
    }

    public void setMax_complete_amount(String max_complete_amount) {
        this.max_complete_amount = max_complete_amount;
    }

    public void setMax_progress_amount(String max_progress_amount) {
        this.max_progress_amount = max_progress_amount;
    }

    public void setProgress_amount(String progress_amount) {
        this.progress_amount = progress_amount;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }
}
