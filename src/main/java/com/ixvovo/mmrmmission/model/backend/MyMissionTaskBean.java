/*
 * Holds one milestone's task: an amount and a completion count kept as text, plus a list of
 * per-task progress entries. getTaskCompleteAmount and getTaskCompleteProgress fold those entries
 * into totals, which MyMissionInformationBean adds up across milestones.
 */
package com.ixvovo.mmrmmission.model.backend;

import common.util.helper.format.FormatHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 任務任務
 *
 */
public class MyMissionTaskBean {

    private String amount;

    private String complete_count;

    private List<MyMissionTaskProgressBean> progress;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    /**
     * Converted through FormatHelper.toInt from the null-safe string, so a null field arrives as
     * an empty string.
     */
    public int getAmountNumeric() {
        return FormatHelper.toInt(getAmount());
    }

    public int getCompleteCountNumeric() {
        return FormatHelper.toInt(getComplete_count());
    }

    public String getComplete_count() {
        return complete_count == null ? "" : complete_count;
    }

    public List<MyMissionTaskProgressBean> getProgress() {
        return progress == null ? new ArrayList<MyMissionTaskProgressBean>() : progress;
    }

    /**
     * Adds max_complete_amount over all entries, and an empty list gives 0. Entries with maxima 2
     * and 3 give 5.
     */
    public int getTaskCompleteAmount() {

        int taskCompleteAmount = 0;

        for (MyMissionTaskProgressBean progressBean : getProgress()) {
            taskCompleteAmount += progressBean.getMaxCompleteAmountNumeric();
        }

        return taskCompleteAmount;
    }

    /**
     * Caps each entry's completions at its maximum before adding. Entries with max 2 and 4 done,
     * and max 3 and 1 done, give 2 + 1 = 3, so the result never exceeds getTaskCompleteAmount.
     */
    public int getTaskCompleteProgress() {

        int taskCompleteProgress = 0;

        for (MyMissionTaskProgressBean progressBean : getProgress()) {
            taskCompleteProgress += Math.min(progressBean.getMaxCompleteAmountNumeric(), progressBean.getCompleteCountNumeric());
        }

        return taskCompleteProgress;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setComplete_count(String complete_count) {
        this.complete_count = complete_count;
    }

    public void setProgress(List<MyMissionTaskProgressBean> progress) {
        this.progress = progress;
    }
}
