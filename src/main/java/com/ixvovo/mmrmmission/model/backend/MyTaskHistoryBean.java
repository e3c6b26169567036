package com.ixvovo.mmrmmission.model.backend;

/**
 * One completion of a task by the member.
 */
public class MyTaskHistoryBean {

    private String complete_datetime;

    public String getComplete_datetime() {
        return complete_datetime == null ? "" : complete_datetime;
    }

    public void setComplete_datetime(String complete_datetime) {
        this.complete_datetime = complete_datetime;
    }
}
