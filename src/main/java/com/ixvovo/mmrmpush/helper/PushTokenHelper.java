package com.ixvovo.mmrmpush.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.ixvovo.mmrmpush.R;

/**
 * Keeps the device's push token and creates the notification channels push messages arrive on.
 */
public class PushTokenHelper {

    private static final String PUSH_PREF = "push_token_pref";
    private static final String KEY_PUSH_TOKEN = "push_token";

    /**
     * The stored token, "" when none is stored.
     */
    public static String getPushToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PUSH_PREF, Context.MODE_PRIVATE);
        return preferences.getString(KEY_PUSH_TOKEN, "");
    }

    public static void setPushToken(Context context, String pushToken) {
        SharedPreferences preferences = context.getSharedPreferences(PUSH_PREF, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_PUSH_TOKEN, pushToken).apply();
    }

    /**
     * Android 8+ shows a notification only on an existing channel: creates the public message,
     * member message and notification channels (MyFireBaseMessagingService posts on their ids).
     * Creating an existing channel again only updates its name.
     */
    public static void setNotificationChannelForAndroid8(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        notificationManager.createNotificationChannel(new NotificationChannel(
                context.getString(R.string.public_channel_id),
                context.getString(R.string.push_public_channel_name),
                NotificationManager.IMPORTANCE_HIGH));
        notificationManager.createNotificationChannel(new NotificationChannel(
                context.getString(R.string.member_channel_id),
                context.getString(R.string.push_member_channel_name),
                NotificationManager.IMPORTANCE_HIGH));
        notificationManager.createNotificationChannel(new NotificationChannel(
                context.getString(R.string.notification_channel_id),
                context.getString(R.string.push_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH));
    }
}
