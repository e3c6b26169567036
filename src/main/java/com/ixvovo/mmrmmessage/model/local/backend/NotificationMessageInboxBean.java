/*
 * Parsed notification message; every string getter returns an empty string for a missing field, so
 * MessageListData copies no nulls from it.
 */
package com.ixvovo.mmrmmessage.model.local.backend;

/**
 * One message of the notification inbox.
 */
public class NotificationMessageInboxBean {

    private int message_id;
    private int type;
    private String title;
    private String content;
    /**
     * Scheme URL that openMessage opens when the row has no link block; an empty value opens
     * nothing.
     */
    private String link;
    private String created_datetime;
    private boolean is_read;

    public int getMessage_id() {
        return message_id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getLink() {
        return link == null ? "" : link;
    }

    public String getCreated_datetime() {
        return created_datetime == null ? "" : created_datetime;
    }

    public boolean isIs_read() {
        return is_read;
    }
}
