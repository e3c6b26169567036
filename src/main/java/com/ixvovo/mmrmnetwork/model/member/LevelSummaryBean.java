/*
 * Groups the current, next and renewal levels. Each getter returns a new empty bean when its part
 * is absent, so a caller can chain getCurrent_level().getLevel_id() without null checks and get 0.
 */
package com.ixvovo.mmrmnetwork.model.member;

public class LevelSummaryBean {

    private CurrentLevelSummaryBean current_level;
    private NewLevelSummaryBean next_level;
    private NewLevelSummaryBean renew_level;

    public CurrentLevelSummaryBean getCurrent_level() {
        return current_level == null ? new CurrentLevelSummaryBean() : current_level;
    }

    public NewLevelSummaryBean getNext_level() {
        return next_level == null ? new NewLevelSummaryBean() : next_level;
    }

    public NewLevelSummaryBean getRenew_level() {
        return renew_level == null ? new NewLevelSummaryBean() : renew_level;
    }
}
