/*
 * Keeps push message counts per type, plus a map from notification id to type, in one private
 * SharedPreferences file. record reads the current count first, then writes the count plus one
 * together with the id's type in a single asynchronous apply.
 */
package com.ixvovo.mmrmbase.message;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the push messages received per type ("public_message", "member_message",
 * "member_notification") and remembers the type of each notification id.
 */
public class MessageStatistics {

    private static final String MESSAGE_STATISTICS_PREF = "message_statistics_pref";
    private static final String COUNT_PREFIX = "count_";
    private static final String NOTIFICATION_PREFIX = "notification_";

    public static void record(Context context, String messageType, int notificationId) {
        SharedPreferences preferences = context.getSharedPreferences(MESSAGE_STATISTICS_PREF, Context.MODE_PRIVATE);
        // A type never seen reads as 0, so its first record stores 1. A notification id recorded
        // again replaces its earlier type.
        int count = preferences.getInt(COUNT_PREFIX + messageType, 0);
        preferences.edit()
                .putInt(COUNT_PREFIX + messageType, count + 1)
                .putString(NOTIFICATION_PREFIX + notificationId, messageType)
                .apply();
    }
}
