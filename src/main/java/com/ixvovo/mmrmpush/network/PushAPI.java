/*
 * Singleton client for the push-token endpoint. It builds its Retrofit query interface from the
 * base API's builder and sends requests through the base encrypt and toSubscribe helpers.
 */
package com.ixvovo.mmrmpush.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmpush.model.backend.UpdatePushToken;

public class PushAPI extends MMRMBase_API {

    private PushQuery mPushQuery;
    /**
     * volatile lets threads that skip the lock still see a fully constructed instance.
     */
    private static volatile PushAPI instance;

    private PushAPI() {

        mPushQuery = retrofitBuilder().build().create(PushQuery.class);
    }

    public static PushAPI getInstance() {

        // Double-checked locking: the second null check stops two threads that both passed the
        // first check from each creating an instance.
        if (instance == null) {

            synchronized (PushAPI.class) {

                if (instance == null) {

                    instance = new PushAPI();
                }
            }
        }

        return instance;
    }

    public void updatePushToken(UpdatePushToken request, ApiCallbackWrapper apiCallbackWrapper) {

        // The request body is encrypted before it is passed to the query.
        toSubscribe(mPushQuery.updatePushToken(encrypt(request)), apiCallbackWrapper, false);
    }
}
