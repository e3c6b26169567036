/*
 * Declares the Retrofit POST endpoints for message data that MessageAPI turns into a proxy. Each
 * method takes the GeneralSignBody that MessageAPI gets by encrypting its typed body, and returns
 * an Observable of the typed response.
 */
package com.ixvovo.mmrmmessage.network;

import com.ixvovo.mmrmmessage.model.local.backend.GetMessageUnreadCountResponse;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxResponse;
import com.ixvovo.mmrmmessage.model.local.backend.ReadMessageResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageQuery {

    /**
     * 查詢未讀訊息數
     */
    @POST("inbox/message_unread_count")
    Observable<GetMessageUnreadCountResponse> getMessageUnreadCount(@Body GeneralSignBody body);

    /**
     * 會員通知及最新消息列表
     */
    @POST("notification/member_notification_inbox")
    Observable<NotificationMessageInboxResponse> notificationMessageInbox(@Body GeneralSignBody body);

    /**
     * 通訊 更新單筆訊息閱讀通知訊息
     */
    @POST("inbox/read_message")
    Observable<ReadMessageResponse> readMessage(@Body GeneralSignBody body);

}
