package com.ixvovo.mmrmpayment.network;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmpayment.model.backend.MyPaymentDetailResponse;
import com.ixvovo.mmrmpayment.model.backend.PayAuthResponse;
import com.ixvovo.mmrmpayment.model.backend.PaymentInitResponse;
import com.ixvovo.mmrmpayment.model.backend.PaymentModifyResponse;
import com.ixvovo.mmrmpayment.model.backend.PaymentRefundApplyResponse;

import io.reactivex.l;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints. Each one POSTs the signed body as the request body. The paths have no
 * leading slash, so Retrofit resolves them against the base URL's path.
 */
public interface PaymentQuery {

    @POST("payment/init")
    l<PaymentInitResponse> init(@Body GeneralSignBody generalSignBody);

    @POST("payment/pay_auth")
    l<PayAuthResponse> payAuth(@Body GeneralSignBody generalSignBody);

    @POST("payment/my_payment_detail")
    l<MyPaymentDetailResponse> myPaymentDetail(@Body GeneralSignBody generalSignBody);

    /**
     * Named paymentModify here, but PaymentAPI exposes it as modify.
     */
    @POST("payment/modify")
    l<PaymentModifyResponse> paymentModify(@Body GeneralSignBody generalSignBody);

    @POST("payment/refund_apply")
    l<PaymentRefundApplyResponse> paymentRefundApply(@Body GeneralSignBody generalSignBody);
}
