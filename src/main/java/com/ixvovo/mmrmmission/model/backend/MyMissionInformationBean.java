/*
 * Models a member's progress on one mission as a list of milestones. Each milestone has a task
 * whose progress entries hold completed and maximum counts as text. The aggregate methods walk
 * milestone, then task, then entry: one counts entries, one counts fully completed entries, one
 * sums the maxima and one sums completions capped at each maximum. getCurrentMyMilestone picks one
 * milestone as the current one. The Annimon Stream library supplies the stream operations.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * 任務實體
 *
 */
public class MyMissionInformationBean {

    private List<MyMissionMilestoneBean> milestones;

    private int mission_id;

    /**
     * Returns the first milestone whose getMilestoneProgressPercentage is strictly between 0 and
     * 1, or the last milestone if none is. For values 1, 1, 0.4, 0 it returns the third; for 1, 1,
     * 0 it returns the last. A single milestone is returned whatever its value, and an empty list
     * gives a new blank bean.
     */
    public MyMissionMilestoneBean getCurrentMyMilestone() {

        if (!getMilestones().isEmpty()) {

            if (getMilestones().size() > 1) {

                // first milestone that is started but not yet finished
                MyMissionMilestoneBean bean = Stream
                        .of(getMilestones())
                        .filter((Predicate<MyMissionMilestoneBean>) milestoneBean ->
                                milestoneBean.getMilestoneProgressPercentage() < 1 &&
                                        milestoneBean.getMilestoneProgressPercentage() > 0)
                        .findFirst()
                        .orElse(null);

                return bean == null ? getMilestones().get(getMilestones().size() - 1) : bean;
            } else {
                return getMilestones().get(0);
            }
        } else {
            return new MyMissionMilestoneBean();
        }
    }

    public List<MyMissionMilestoneBean> getMilestones() {
        return milestones == null ? new ArrayList<MyMissionMilestoneBean>() : milestones;
    }

    /**
     * Counts progress entries across all milestones rather than adding up any amount field.
     * Milestones with 2 and 3 entries give 5.
     */
    public int getMissionTaskAmount() {

        return (int) Stream
                .of(getMilestones())
                .flatMap((Function<MyMissionMilestoneBean, Stream<MyMissionTaskProgressBean>>) milestoneBean ->
                        Stream.of(milestoneBean.getTask().getProgress()))
                .count();
    }

    /**
     * Counts entries whose integer quotient complete/max is at least 1, meaning the complete count
     * has reached the maximum. With a maximum of 3, complete counts of 2, 3 and 5 give false, true
     * and true.
     */
    public int getMissionTaskCount() {

        return (int) Stream
                .of(getMilestones())
                .flatMap((Function<MyMissionMilestoneBean, Stream<MyMissionTaskProgressBean>>) milestoneBean ->
                        Stream.of(milestoneBean.getTask().getProgress()))
                .filter((Predicate<MyMissionTaskProgressBean>) myMissionTaskProgressBean -> {
                    // A zero maximum is rejected before dividing, because integer division by zero
                    // throws ArithmeticException. Such an entry is never counted as complete.
                    if (myMissionTaskProgressBean.getMaxCompleteAmountNumeric() == 0) {
                        return false;
                    } else {
                        return myMissionTaskProgressBean.getCompleteCountNumeric() /
                                myMissionTaskProgressBean.getMaxCompleteAmountNumeric() >= 1;
                    }
                })
                .count();
    }

    /**
     * Adds each milestone task's getTaskCompleteAmount, which is the sum of its entries' maxima.
     * getMissionTaskProgressCount adds capped completions over the same entries, so its result
     * never exceeds this one.
     */
    public int getMissionTaskProgressAmount() {

        int missionTaskAmount = 0;

        for (MyMissionMilestoneBean milestoneBean : getMilestones()) {
            missionTaskAmount += milestoneBean.getTask().getTaskCompleteAmount();
        }

        return missionTaskAmount;
    }

    /**
     * Each entry contributes min(max, complete), so extra completions do not inflate the total.
     * For example, a maximum of 3 with 5 completions adds 3.
     */
    public int getMissionTaskProgressCount() {

        int missionTaskProgressCount = 0;

        for (MyMissionMilestoneBean milestoneBean : getMilestones()) {
            missionTaskProgressCount += milestoneBean.getTask().getTaskCompleteProgress();
        }

        return missionTaskProgressCount;
    }

    public int getMission_id() {
        return mission_id;
    }

    public void setMilestones(List<MyMissionMilestoneBean> milestones) {
        this.milestones = milestones;
    }

    public void setMission_id(int mission_id) {
        this.mission_id = mission_id;
    }
}
