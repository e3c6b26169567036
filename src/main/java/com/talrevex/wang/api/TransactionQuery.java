package com.talrevex.wang.api;

import com.talrevex.wang.model.backend.tracking.RelayTrackingResponse;
import com.talrevex.wang.model.backend.transaction.RelayCustomTransactionHistoryResponse;
import com.talrevex.wang.model.backend.transaction.RelayCustomTransactionRecordResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Merchant calls of the app (transactions, tracking) go through the encrypt relay: the backend
 * passes the body on to the merchant named in it and answers the merchant's reply encrypted.
 */
public interface TransactionQuery {

    @POST("relay/send_encrypt_payload")
    Observable<RelayCustomTransactionHistoryResponse> getTransactionHistory(@Body GeneralSignBody body);

    @POST("relay/send_encrypt_payload")
    Observable<RelayCustomTransactionRecordResponse> getTransactionRecord(@Body GeneralSignBody body);

    @POST("relay/send_encrypt_payload")
    Observable<RelayTrackingResponse> sendTrackingData(@Body GeneralSignBody body);
}
