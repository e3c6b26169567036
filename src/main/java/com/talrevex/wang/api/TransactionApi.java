/*
 * Keeps one lazily created client built on TransactionQuery. Both calls stamp the current member
 * token on the caller's body, sign it with encrypt and post it to the encrypt relay. The reply
 * then goes through payload, which strips the relay wrapper before the caller's callbacks run.
 */
package com.talrevex.wang.api;

import lib.common.network.callback.ApiCallbackWrapper;

import com.talrevex.wang.model.backend.transaction.CustomTransactionHistoryBody;
import com.talrevex.wang.model.backend.transaction.CustomTransactionRecordBody;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmfunctionapi.model.encryptrelay.BaseEncryptRelayResponse;

/**
 * The member's transactions (history pages and one record) from the merchant, through the
 * encrypt relay. The member's token is put on each body before it is signed.
 */
public class TransactionApi extends MMRMBase_API {

    private static volatile TransactionApi instance = null;

    private TransactionQuery mTransactionQuery;

    private TransactionApi() {
        mTransactionQuery = retrofitBuilder().build().create(TransactionQuery.class);
    }

    public static TransactionApi getInstance() {
        if (instance == null) {
            synchronized (TransactionApi.class) {
                if (instance == null) {
                    instance = new TransactionApi();
                }
            }
        }
        return instance;
    }

    public void getTransactionHistory(CustomTransactionHistoryBody body, ApiCallbackWrapper callbackWrapper) {
        // The token must be set before encrypt because the signed body is built from it; the
        // caller's body object is changed in place.
        body.setMemberAccessToken(MemberHelper.getMemberAccessToken(getContext()));
        toSubscribe(mTransactionQuery.getTransactionHistory(encrypt(body)), payload(callbackWrapper));
    }

    public void getTransactionRecord(CustomTransactionRecordBody body, ApiCallbackWrapper callbackWrapper) {
        body.setMemberAccessToken(MemberHelper.getMemberAccessToken(getContext()));
        toSubscribe(mTransactionQuery.getTransactionRecord(encrypt(body)), payload(callbackWrapper));
    }

    /** The callers take the merchant's reply: the relay response's decrypted payload is handed on. */
    private static ApiCallbackWrapper payload(ApiCallbackWrapper callbackWrapper) {
        // Raw ApiCallbackWrapper types let the payload reach a wrapper declared for any type; if
        // the types differ, the cast fails with a ClassCastException in the caller's onNext.
        return new ApiCallbackWrapper<BaseEncryptRelayResponse<?>>(null, null) {
            @Override
            public void onNext(BaseEncryptRelayResponse<?> response) {
                callbackWrapper.onNext(response.getPayload());
            }

            @Override
            public void onError(Throwable e) {
                // Errors and completion pass through unchanged, so the caller sees the same end of
                // stream as the relay call.
                callbackWrapper.onError(e);
            }

            @Override
            public void onComplete() {
                callbackWrapper.onComplete();
            }
        };
    }
}
