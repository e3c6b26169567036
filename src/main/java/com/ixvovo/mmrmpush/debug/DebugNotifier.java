package com.ixvovo.mmrmpush.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug builds: records every received push message for the debug toolkit's notification list.
 * The messages are kept newest first, at most MAX_COUNT, as a JSON list of NotificationData in the
 * shared preferences PREF_NAME under KEY_NOTIFICATIONS.
 */
public class DebugNotifier {

    public static final String PREF_NAME = "debugtool_notification_store";
    public static final String KEY_NOTIFICATIONS = "notifications";
    public static final int MAX_COUNT = 50;

    public static void show(Context context, NotificationData data) {
        List<NotificationData> list = load(context);
        list.add(0, data);
        while (list.size() > MAX_COUNT) {
            list.remove(list.size() - 1);
        }
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_NOTIFICATIONS, new Gson().toJson(list)).apply();
    }

    /**
     * The recorded messages, newest first; an empty list when none are recorded.
     */
    public static List<NotificationData> load(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_NOTIFICATIONS, "");
        List<NotificationData> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<List<NotificationData>>() {
            }.getType());
        } catch (RuntimeException ignore) {
            // A corrupt entry starts a new list.
        }
        return list == null ? new ArrayList<>() : list;
    }
}
