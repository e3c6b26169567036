package com.ixvovo.mmrmnetwork.model.member;

import java.util.ArrayList;
import java.util.List;

/**
 * The next (or renewed) level and the progress of each of its conditions.
 */
public class NewLevelSummaryBean {

    private int level_id;
    private List<LevelSummaryProgressBean> progress;

    public int getLevel_id() {
        return level_id;
    }

    public List<LevelSummaryProgressBean> getProgress() {
        return progress == null ? new ArrayList<>() : progress;
    }

    /**
     * The condition closest to being met; an empty bean when there is none.
     */
    public LevelSummaryProgressBean getTopProgress() {
        LevelSummaryProgressBean top = null;
        for (LevelSummaryProgressBean bean : getProgress()) {
            if (top == null || bean.getProgress() > top.getProgress()) {
                top = bean;
            }
        }
        return top == null ? new LevelSummaryProgressBean() : top;
    }
}
