/*
 * String keys for a notification data message's channel id, title, body, image and link; a plain
 * constants class, not a Java enum.
 */
package com.ixvovo.mmrmbase.model.local;

public class FCMDataMessageKeyEnum {

    public static final String NOTIFICATION_DATA_CHANNEL_ID = "channel_id";
    public static final String NOTIFICATION_DATA_TITLE = "title";
    public static final String NOTIFICATION_DATA_BODY = "body";
    public static final String NOTIFICATION_DATA_IMAGE = "image";
    public static final String NOTIFICATION_DATA_LINK = "link";

}
