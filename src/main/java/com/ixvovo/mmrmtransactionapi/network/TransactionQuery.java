/*
 * Retrofit interface for the transaction endpoints: both POST a signed body and return an RxJava
 * Observable of the history or detail response.
 */
package com.ixvovo.mmrmtransactionapi.network;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailResponse;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TransactionQuery {

    /**
     * 交易紀錄列表
     */
    @POST("transaction/transaction_history")
    Observable<TransactionHistoryResponse> getTransactionHistory(@Body GeneralSignBody body);

    /**
     * 交易明細
     */
    @POST("transaction/transaction_detail")
    Observable<TransactionDetailResponse> getTransactionDetail(@Body GeneralSignBody body);
}
