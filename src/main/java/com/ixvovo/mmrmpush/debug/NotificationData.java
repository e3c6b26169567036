/*
 * One received push message for the debug notification list; DebugNotifier saves these with Gson,
 * which uses the field names as JSON keys, so renaming a field makes older saved entries lose that
 * value.
 */
package com.ixvovo.mmrmpush.debug;

import android.text.TextUtils;

/**
 * A received push message as the debug notification list keeps it.
 */
public class NotificationData {

    private String title;
    private String body;
    private String link;
    private String image;
    private long receivedTime;

    public NotificationData(String title, String body, String link, String image) {
        this.title = title;
        this.body = body;
        this.link = link;
        this.image = image;
        // The time of creation, in milliseconds since the epoch, not a time carried by the
        // message.
        this.receivedTime = System.currentTimeMillis();
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getBody() {
        return body == null ? "" : body;
    }

    public String getLink() {
        return link == null ? "" : link;
    }

    public String getImageUrl() {
        return image == null ? "" : image;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    /**
     * False for a null or empty link, matching getLink, which gives "" for null.
     */
    public boolean hasLink() {
        return !TextUtils.isEmpty(link);
    }

    public boolean hasImage() {
        return !TextUtils.isEmpty(image);
    }
}
