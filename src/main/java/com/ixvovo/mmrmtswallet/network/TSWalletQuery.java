/*
 * Declares the Retrofit calls for the wallet. All six POST a GeneralSignBody to the same
 * relay/send_payload path, so they differ only in the body the caller built and in the response
 * class Retrofit converts the reply into. Each returns an RxJava Observable, which TSWalletAPI
 * subscribes to.
 */
package com.ixvovo.mmrmtswallet.network;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletDeleteCardResponse;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetBindCardURLResponse;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardListResponse;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardPayCodeResponse;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardPayHistoryResponse;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetPayStatusResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TSWalletQuery {

    /**
     * This uses the same path as the other five, and the declared response type decides how the
     * reply is parsed.
     */
    @POST("relay/send_payload")
    Observable<TSWalletDeleteCardResponse> deleteCard(@Body GeneralSignBody beBody);

    @POST("relay/send_payload")
    Observable<TSWalletGetBindCardURLResponse> getBindCardURL(@Body GeneralSignBody beBody);

    @POST("relay/send_payload")
    Observable<TSWalletGetCardListResponse> getCardList(@Body GeneralSignBody beBody);

    @POST("relay/send_payload")
    Observable<TSWalletGetCardPayCodeResponse> getCardPayCode(@Body GeneralSignBody beBody);

    @POST("relay/send_payload")
    Observable<TSWalletGetCardPayHistoryResponse> getCardPayHistory(@Body GeneralSignBody beBody);

    @POST("relay/send_payload")
    Observable<TSWalletGetPayStatusResponse> getPayStatus(@Body GeneralSignBody beBody);
}
