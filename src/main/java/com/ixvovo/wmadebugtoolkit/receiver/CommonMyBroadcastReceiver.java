/*
 * Turns a broadcast whose ALERT_TYPE extra is "LocalNotification_ALERT" into a high-priority,
 * auto-cancelling local notification. The notification shows the ALERT_DATA extra as its text, and
 * tapping it opens that same string as a URI with ACTION_VIEW. Any other broadcast is ignored.
 */
package com.ixvovo.wmadebugtoolkit.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.debugtool.core.R;

public class CommonMyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant means a missing ALERT_TYPE extra (null) does not throw;
        // such an intent falls through and nothing is posted.
        if ("LocalNotification_ALERT".equals(intent.getStringExtra("ALERT_TYPE")) ) {
            String CHANNEL_ID = context.getString(R.string.debugtool_local_notification_channel_id);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            builder.setSmallIcon(android.R.mipmap.sym_def_app_icon);
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setCategory(NotificationCompat.CATEGORY_PROMO);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setContentTitle(context.getString(R.string.debugtool_local_notification_title));
            builder.setContentText(intent.getStringExtra("ALERT_DATA"));
            builder.setAutoCancel(true);
            // NotificationID 為用來通過Notification 查找NotificationManager的Id
            int NotificationID = (int) (Math.random() * Integer.MAX_VALUE);
            Intent resultIntent = new Intent(Intent.ACTION_VIEW);
            resultIntent.setData(Uri.parse(intent.getStringExtra("ALERT_DATA")));
            // The notification ID doubles as the request code, so each posting gets its own
            // PendingIntent and FLAG_UPDATE_CURRENT does not rewrite the link of an earlier
            // notification still shown.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context,NotificationID, resultIntent,  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(resultPendingIntent);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Android 8+ shows a notification only on an existing channel
            notificationManager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                    NotificationManagerCompat.IMPORTANCE_HIGH).setName(context.getString(R.string.debugtool_local_notification_title)).build());

            // 利用NotificationManager 推送通知
            notificationManager.notify(NotificationID, builder.build());
        }
    }
}
