/*
 * Singleton that fetches the signed-in member's total unread message count and reports it through
 * the listener; for a member the callbacks come as onStartLoad, then onUnreadCount on success,
 * then onFinishLoad.
 */
package com.ixvovo.mmrmmessage.helper;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmessage.model.local.backend.GetMessageUnreadCountBody;
import com.ixvovo.mmrmmessage.model.local.backend.GetMessageUnreadCountResponse;
import com.ixvovo.mmrmmessage.network.MessageAPI;

/**
 * Reads the member's unread inbox messages (every type together) for badges.
 */
public class MessageHelper {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MessageHelper instance;

    private MessageHelper() {
    }

    public static MessageHelper getInstance() {
        if (instance == null) {
            synchronized (MessageHelper.class) {
                if (instance == null) {
                    instance = new MessageHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A guest has no inbox: the count is 0 without a request. A failed request reports nothing but
     * the end of the load.
     */
    public void getMessageUnreadTotalCount(Context context, final OnMessageUnreadTotalCountListener listener) {
        // The guest path returns before onStartLoad, so neither onStartLoad nor onFinishLoad is
        // ever called for a guest.
        if (!MemberHelper.isLogin(context)) {
            listener.onUnreadCount(0);
            return;
        }
        listener.onStartLoad();
        MessageAPI.getInstance().getMessageUnreadCount(new GetMessageUnreadCountBody(MemberHelper.getMemberAccessToken(context)),
                new ApiCallbackWrapper<>(context, new RequestCallback<GetMessageUnreadCountResponse>() {
                    @Override
                    public void onRequestSuccess(GetMessageUnreadCountResponse response) {
                        // Reports the sum over all types from getTotalUnreadCount.
                        listener.onUnreadCount(response.getTotalUnreadCount());
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String code, String message) {
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        listener.onFinishLoad();
                    }
                }));
    }

    public interface OnMessageUnreadTotalCountListener {

        void onStartLoad();

        void onUnreadCount(int unreadCount);

        void onFinishLoad();
    }
}
