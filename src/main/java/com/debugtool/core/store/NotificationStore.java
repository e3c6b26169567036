package com.debugtool.core.store;

import android.content.Context;

import com.ixvovo.mmrmpush.debug.DebugNotifier;
import com.ixvovo.mmrmpush.debug.NotificationData;

import java.util.List;

/**
 * The push messages recorded for debugging (DebugNotifier), newest first.
 */
public class NotificationStore {

    public static List<NotificationData> load(Context context) {
        return DebugNotifier.load(context);
    }
}
