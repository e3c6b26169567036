/*
 * Exposes the message endpoints through a lazily created singleton. The private constructor builds
 * a Retrofit client from the inherited builder and creates the MessageQuery proxy once. Each
 * public method encrypts its typed body with the inherited encrypt, passes the result to the
 * matching query, and hands the Observable and the caller's callback to the inherited toSubscribe.
 */
package com.ixvovo.mmrmmessage.network;

import androidx.annotation.NonNull;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmessage.model.local.backend.GetMessageUnreadCountBody;
import com.ixvovo.mmrmmessage.model.local.backend.GetMessageUnreadCountResponse;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxBody;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxResponse;
import com.ixvovo.mmrmmessage.model.local.backend.ReadMessageBody;
import com.ixvovo.mmrmmessage.model.local.backend.ReadMessageResponse;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class MessageAPI extends MMRMBase_API {

    /**
     * volatile lets the double-checked lock in getInstance publish the fully built instance to
     * other threads.
     */
    private static volatile MessageAPI instance;
    private MessageQuery mMessageQuery;

    private MessageAPI() {

        Retrofit retrofit = retrofitBuilder().build();
        mMessageQuery = retrofit.create(MessageQuery.class);
    }

    public static MessageAPI getInstance() {

        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (MessageAPI.class) {
                if (instance == null) {
                    instance = new MessageAPI();
                }
            }
        }

        return instance;
    }

    public void getMessageUnreadCount(@NonNull GetMessageUnreadCountBody body,
                                      ApiCallbackWrapper apiCallback) {

        Observable<GetMessageUnreadCountResponse> observable;
        observable = mMessageQuery.getMessageUnreadCount(encrypt(body));

        toSubscribe(observable, apiCallback);
    }


    public void notificationMessageInbox(@NonNull NotificationMessageInboxBody body,
                                         ApiCallbackWrapper apiCallback) {

        Observable<NotificationMessageInboxResponse> observable;
        observable = mMessageQuery.notificationMessageInbox(encrypt(body));

        toSubscribe(observable, apiCallback);
    }

    public void readMessage(@NonNull ReadMessageBody body,
                            ApiCallbackWrapper apiCallback) {

        Observable<ReadMessageResponse> observable;
        observable = mMessageQuery.readMessage(encrypt(body));

        toSubscribe(observable, apiCallback);
    }
}
