/*
 * Inbox message that adds a summary to the MessageInboxBean fields and reads a missing summary as
 * an empty string.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

public class MemberMessageInboxBean extends MessageInboxBean {
    private String summary;

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
