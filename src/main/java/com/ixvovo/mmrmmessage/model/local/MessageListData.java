/*
 * Adapts the two inbox bean shapes into one row model for the list adapter: the notification
 * constructor copies the bean's own type and read flag, while the CMS constructor takes the type
 * from the caller and starts the row as read. Only isRead changes afterwards, through setRead once
 * a read mark succeeds.
 */
package com.ixvovo.mmrmmessage.model.local;

import com.ixvovo.mmrmbase.model.backend.cms.MessageInboxBean;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxBean;
import com.ixvovo.mmrmnetwork.model.LinkBean;

/**
 * One row of the inbox list, made from a notification (type 22) or a public / private CMS message
 * (types 20 / 21). link is a scheme URL (notifications); linkBean the CMS message's first link.
 */
public class MessageListData {

    private int id;
    private int type;
    private String title;
    private String content;
    private String link;
    private String datetime;
    private boolean isRead;
    /**
     * Stays null for notifications and for CMS messages without links; openMessage then falls back
     * to link.
     */
    private LinkBean linkBean;

    public MessageListData(NotificationMessageInboxBean bean) {
        this.id = bean.getMessage_id();
        this.type = bean.getType();
        this.title = bean.getTitle();
        this.content = bean.getContent();
        this.link = bean.getLink();
        this.datetime = bean.getCreated_datetime();
        this.isRead = bean.isIs_read();
    }

    public MessageListData(int type, MessageInboxBean bean) {
        this.id = bean.getId();
        this.type = type;
        this.title = bean.getTitle();
        this.content = bean.getSub_title();
        this.datetime = bean.getDatetime();
        // CMS rows have no read state of their own, so the adapter always draws their titles
        // non-bold.
        this.isRead = true;
        // Only the first link of the block is kept; an empty block leaves linkBean null.
        if (!bean.getLink_block().getLinks().isEmpty()) {
            this.linkBean = bean.getLink_block().getLinks().get(0);
        }
    }

    public LinkBean getLinkBean() {
        return linkBean;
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
