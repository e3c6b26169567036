/*
 * Keeps one lazily created client built on TransactionQuery. sendTrackingData wraps the data in a
 * TrackingBody, stamps the current member token, signs the body and posts it to the encrypt relay.
 * Unlike TransactionApi, it hands the caller's wrapper the relay response itself, not its payload.
 */
package com.talrevex.wang.api;

import lib.common.network.callback.ApiCallbackWrapper;

import com.talrevex.wang.model.backend.tracking.TrackingBody;
import com.talrevex.wang.model.backend.tracking.TrackingData;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.network.MMRMBase_API;

/**
 * Sends the member's location tracking record to the merchant through the encrypt relay.
 */
public class TrackingAPI extends MMRMBase_API {

    private static volatile TrackingAPI instance = null;

    private TransactionQuery mTransactionQuery;

    private TrackingAPI() {
        mTransactionQuery = retrofitBuilder().build().create(TransactionQuery.class);
    }

    public static TrackingAPI getInstance() {
        if (instance == null) {
            synchronized (TrackingAPI.class) {
                if (instance == null) {
                    instance = new TrackingAPI();
                }
            }
        }
        return instance;
    }

    public void sendTrackingData(TrackingData data, ApiCallbackWrapper callbackWrapper) {
        TrackingBody body = new TrackingBody(data);
        // The token is read on each call and set before encrypt, so the signed body carries it.
        body.setMemberAccessToken(MemberHelper.getMemberAccessToken(getContext()));
        toSubscribe(mTransactionQuery.sendTrackingData(encrypt(body)), callbackWrapper);
    }
}
