/*
 * Retrofit interface for the five payment endpoints. Each one is a POST whose body is the signed
 * GeneralSignBody, and each returns an RxJava Observable of its own response type. The paths have
 * no leading slash, so Retrofit resolves them against the base URL that PaymentAPI supplies.
 */
package com.ixvovo.mmrmpayment.network;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmpayment.model.backend.MyPaymentDetailResponse;
import com.ixvovo.mmrmpayment.model.backend.PayAuthResponse;
import com.ixvovo.mmrmpayment.model.backend.PaymentInitResponse;
import com.ixvovo.mmrmpayment.model.backend.PaymentModifyResponse;
import com.ixvovo.mmrmpayment.model.backend.PaymentRefundApplyResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PaymentQuery {

    @POST("payment/init")
    Observable<PaymentInitResponse> init(@Body GeneralSignBody generalSignBody);

    @POST("payment/pay_auth")
    Observable<PayAuthResponse> payAuth(@Body GeneralSignBody generalSignBody);

    @POST("payment/my_payment_detail")
    Observable<MyPaymentDetailResponse> myPaymentDetail(@Body GeneralSignBody generalSignBody);

    /**
     * The names differ from PaymentAPI's: paymentModify is called from modify, and
     * paymentRefundApply from refundApply.
     */
    @POST("payment/modify")
    Observable<PaymentModifyResponse> paymentModify(@Body GeneralSignBody generalSignBody);

    @POST("payment/refund_apply")
    Observable<PaymentRefundApplyResponse> paymentRefundApply(@Body GeneralSignBody generalSignBody);
}
