package com.ixvovo.mmrmmessage.model.local;

import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxBean;

/**
 * One row of the inbox list, made from an inbox message.
 */
public class MessageListData {

    private int id;
    private int type;
    private String title;
    private String content;
    private String link;
    private String datetime;
    private boolean isRead;

    public MessageListData(NotificationMessageInboxBean bean) {
        this.id = bean.getMessage_id();
        this.type = bean.getType();
        this.title = bean.getTitle();
        this.content = bean.getContent();
        this.link = bean.getLink();
        this.datetime = bean.getCreated_datetime();
        this.isRead = bean.isIs_read();
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getDatetime() {
        return datetime;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
