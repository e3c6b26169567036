/*
 * Handles Firebase Cloud Messaging callbacks. When a new token arrives, it is compared with the
 * stored one, uploaded as a "register" request only when it differs, and then saved. Each incoming
 * message becomes a local notification built only from its data payload. showNotification picks a
 * channel from the payload's channel id, records a statistic for the three known channels, and
 * builds a big-text notification with a custom expanded layout. The tap action opens the last
 * visible activity, or the splash screen if there is none. One random integer is the notification
 * id, the PendingIntent request code and the recorded statistic value, which ties one message's
 * pieces together.
 */
package com.ixvovo.mmrmpush;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.NotificationTarget;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.SplashActivity;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.message.MessageStatistics;
import com.ixvovo.mmrmbase.model.local.FCMDataMessageKeyEnum;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmpush.debug.DebugNotifier;
import com.ixvovo.mmrmpush.debug.NotificationData;
import com.ixvovo.mmrmpush.helper.PushTokenHelper;
import com.ixvovo.mmrmpush.model.backend.UpdatePushToken;
import com.ixvovo.mmrmpush.network.PushAPI;

import java.util.Map;

import timber.log.Timber;

public class MyFireBaseMessagingService extends FirebaseMessagingService {

    /**
     * Sends the token with type "register" and no member access token. Success and completion are
     * ignored, and a failure is only logged, so nothing retries the upload.
     */
    private void uploadPushToken(String tokenid) {

        UpdatePushToken.Params pushTokenParams = new UpdatePushToken.Params();
        pushTokenParams.setType("register");
        pushTokenParams.setPush_token(tokenid);
        UpdatePushToken update = new UpdatePushToken(pushTokenParams);

        PushAPI.getInstance().updatePushToken(update, new ApiCallbackWrapper<>(getApplicationContext(), new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(EmptyResultResponse response) {

            }

            @Override
            public void onRequestFailure(boolean isServerError, String response_code, String message) {
                Timber.d("%s#%s", response_code, message);
            }

            @Override
            public void onRequestDone(String tag) {

            }
        }));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Every message goes through showNotification. A message whose data map is empty shows
        // nothing, even if it carries a notification part.
        showNotification(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {

        super.onNewToken(token);
        if (BuildConfigManager.isDebug()) {
            Timber.d("FCM Token: %s", token);
        }

        // The comparison must run before the token is stored, or it would always match and the
        // upload would never happen. TextUtils.equals treats null and a real token as different,
        // so the first token ever received is uploaded.
        String prevToken = PushTokenHelper.getPushToken(getApplicationContext());
        if (!TextUtils.equals(prevToken, token)) {

            uploadPushToken(token);
        }

        // The token is saved even if the upload later fails, so a repeated identical token will
        // not trigger another upload.
        PushTokenHelper.setPushToken(getApplicationContext(), token);
    }

    private void showNotification(RemoteMessage remoteMessage) {

        if (BuildConfigManager.isDebug()) {
            Timber.d("RemoteMessage.getData() ：%s", new Gson().toJson(remoteMessage.getData()));
            Timber.d("RemoteMessage.getNotification() ：%s", new Gson().toJson(remoteMessage.getNotification()));
        }

        Map<String, String> data = remoteMessage.getData();
        if (data.size() > 0) {

            // ===== For Android 8 =====
            String channelId = data.get(FCMDataMessageKeyEnum.NOTIFICATION_DATA_CHANNEL_ID);

            String title = data.get(FCMDataMessageKeyEnum.NOTIFICATION_DATA_TITLE);
            String body = data.get(FCMDataMessageKeyEnum.NOTIFICATION_DATA_BODY);
            String image = data.get(FCMDataMessageKeyEnum.NOTIFICATION_DATA_IMAGE);
            String link = data.get(FCMDataMessageKeyEnum.NOTIFICATION_DATA_LINK);

            // Math.random() is in [0,1), so the result falls in 0..Integer.MAX_VALUE-1. For
            // example, 0.5 gives 1073741823. A distinct request code keeps a separate
            // PendingIntent per notification, so each one keeps its own link extra.
            int random = (int) (Math.random() * Integer.MAX_VALUE);
            String id;

            // Only the three channel ids from resources are matched and recorded. An empty or
            // unknown id falls back to the app_name string as the channel id, with no statistic.
            if (!TextUtils.isEmpty(channelId)) {

                if (TextUtils.equals(channelId, getString(R.string.public_channel_id))) {

                    id = getString(R.string.public_channel_id);
                    MessageStatistics.record(getApplicationContext(), "public_message", random);
                } else if (TextUtils.equals(channelId, getString(R.string.member_channel_id))) {

                    id = getString(R.string.member_channel_id);
                    MessageStatistics.record(getApplicationContext(), "member_message", random);
                } else if (TextUtils.equals(channelId, getString(R.string.notification_channel_id))) {

                    id = getString(R.string.notification_channel_id);
                    MessageStatistics.record(getApplicationContext(), "member_notification", random);
                } else {
                    id = getString(R.string.app_name);
                }
            } else {
                id = getString(R.string.app_name);
            }

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(body);

            NotificationCompat.Builder mBuilder;
            // From Android 8.0 the channel id goes to the constructor. Older versions use the
            // one-argument constructor plus setChannelId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // ===== Android 8.0 Notification Channel setting =====
                mBuilder = new NotificationCompat.Builder(this, id);
            } else {

                mBuilder = new NotificationCompat.Builder(this);
                mBuilder.setChannelId(id);
            }

            // The icon is looked up by name in mipmap at runtime, and getIdentifier returns 0 when
            // no such resource exists. The same resource is used for both the large and the small
            // icon.
            int notificationLargeIcon = getResources().getIdentifier(getString(R.string.icon_name), "mipmap", getPackageName());
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), notificationLargeIcon));//大圖
            mBuilder.setSmallIcon(notificationLargeIcon);//小圖

            // 6 is the bitmask DEFAULT_VIBRATE (2) | DEFAULT_LIGHTS (4), so there is no default
            // sound. Priority 1 is PRIORITY_HIGH.
            mBuilder.setDefaults(6);
            mBuilder.setPriority(1);
            mBuilder.setCategory(NotificationCompat.CATEGORY_PROMO);
            mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);//設定鎖屏通知
            mBuilder.setContentTitle((CharSequence) title);//Notification 標題
            mBuilder.setContentText((CharSequence) body);//Notification 訊息
            mBuilder.setStyle(style);  //收合(BigText)
            mBuilder.setAutoCancel(true);//點擊後自動消失

            // The expanded layout uses a second icon, also resolved by name.
            int remoteViewSmallIcon = getResources().getIdentifier(getString(R.string.remote_icon_name), "mipmap", getPackageName());
            // This RemoteViews instance is later handed to Glide's NotificationTarget, which fills
            // R.id.big_picture in it once the image loads.
            RemoteViews bigRemoteViews = new RemoteViews(getPackageName(), R.layout.push_view_custom_big_content);
            bigRemoteViews.setImageViewBitmap(R.id.big_icon, BitmapFactory.decodeResource(getResources(), remoteViewSmallIcon));
            bigRemoteViews.setTextViewText(R.id.title, title);
            bigRemoteViews.setTextViewText(R.id.content, body);
            mBuilder.setCustomBigContentView(bigRemoteViews);

            Intent intent;
            if (BaseMyApplication.getLastActivity() != null) {

                // CLEAR_TOP with SINGLE_TOP brings an existing instance of that activity forward
                // instead of stacking a new copy on top of it.
                intent = new Intent(this, BaseMyApplication.getLastActivity().getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {

                intent = new Intent(this, SplashActivity.class);
            }

            if (!TextUtils.isEmpty(link)) {

                // The link reaches the opened activity as the string extra "link". Without a link,
                // the intent carries no extras.
                Bundle bundle = new Bundle();
                bundle.putString("link", link);
                intent.putExtras(bundle);
            }

            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that has the
            // same request code and intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), random, intent, PendingIntent.FLAG_UPDATE_CURRENT);//设置通知的点击事件
            mBuilder.setContentIntent(pendingIntent);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

            // The notification is built before the image is requested, because NotificationTarget
            // needs the finished Notification and the same id (random) to re-post it.
            Notification notification = mBuilder.build();

            // ===== 大圖點開 =====
            if (!TextUtils.isEmpty(image)) {

                // Glide loads the image asynchronously. The notify call below posts the
                // notification first without the picture, and the target re-posts it under id
                // random with the bitmap set.
                Uri bitmapUri = Uri.parse(image);
                RequestBuilder<Bitmap> asBitmap = Glide.with(getApplicationContext()).asBitmap();//Get bitmap by uri.
                asBitmap.load(bitmapUri);
                asBitmap.into(new NotificationTarget(getApplicationContext(), R.id.big_picture, bigRemoteViews, notification, random));
            }

            if (BuildConfigManager.isDebug()) {

                // Debug builds also show a separate debug notification with the same fields.
                DebugNotifier.show(this, new NotificationData(title, body, link, image));
            }

            notificationManager.notify(random, notification);
        }
    }
}
