/*
 * Pays for a voucher order in two requests to PaymentAPI: init (or modify when the payment already
 * exists), then payAuth with the TS wallet's card token. Progress is reported through the
 * VoucherPaymentCallback. On the payment path, finishLoad ends the load and also closes the
 * progress dialog of the context, which must be a BaseActivity. fill builds both first requests,
 * and thenPayAuth chains either of them into payAuth, whose trade status alone decides success or
 * failure. A refund is a single refundApply request.
 */
package com.talrevex.wang.helper;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmpayment.model.backend.PayAuthBody;
import com.ixvovo.mmrmpayment.model.backend.PayAuthResponse;
import com.ixvovo.mmrmpayment.model.backend.PaymentInitBody;
import com.ixvovo.mmrmpayment.model.backend.PaymentInitResponse;
import com.ixvovo.mmrmpayment.model.backend.PaymentModifyBody;
import com.ixvovo.mmrmpayment.model.backend.PaymentRefundApplyBody;
import com.ixvovo.mmrmpayment.model.backend.PaymentRefundApplyResponse;
import com.ixvovo.mmrmpayment.network.PaymentAPI;
import com.ixvovo.mmrmvoucher.VoucherPaymentCallback;
import com.ixvovo.mmrmvoucher.VoucherPurchaseResultActivity;
import com.ixvovo.mmrmvoucher.VoucherRefundCallback;
import com.ixvovo.mmrmvoucher.helper.BaseVoucherPaymentReflectHandler;
import com.ixvovo.mmrmvoucher.helper.VoucherBundleKey;
import com.ixvovo.mmrmvoucher.helper.VoucherPurchaseSuccessRefreshController;
import com.ixvovo.mmrmvoucher.model.VoucherPaymentData;
import com.wowprimeapp.app.R;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

/**
 * The voucher payment (voucher_payment_reflect): opens (or changes) the payment of a voucher order at the payment
 * service with the wallet card the TS wallet holds, authorises its trade, and on success marks the voucher screens to
 * reload and shows the purchase result with the order's transaction rows.
 */
public class VoucherPaymentHandler extends BaseVoucherPaymentReflectHandler {

    @Override
    public void startPayment(Context context, VoucherPaymentData paymentData, VoucherPaymentCallback callback) {
        // onStartLoad comes first. onFinishLoad follows only after payAuth ends or either request
        // fails, not when init returns.
        callback.onStartLoad();
        PaymentAPI.getInstance().init(new PaymentInitBody(fill(context, new PaymentInitBody.Params(), paymentData),
                MemberHelper.getMemberAccessToken(context)), new ApiCallbackWrapper<>(context, thenPayAuth(context, paymentData, callback)));
    }

    @Override
    public void modifyPayment(Context context, String activityId, VoucherPaymentData paymentData, VoucherPaymentCallback callback) {
        callback.onStartLoad();
        PaymentModifyBody.Params params = new PaymentModifyBody.Params();
        // fill accepts these params, so PaymentModifyBody.Params must extend
        // PaymentInitBody.Params. fill sets no payment_no, so the activityId set next is not
        // overwritten.
        fill(context, params, paymentData);
        // The existing payment is named by activityId, which goes in as payment_no.
        params.setPayment_no(activityId);
        PaymentAPI.getInstance().modify(new PaymentModifyBody(params, MemberHelper.getMemberAccessToken(context)),
                new ApiCallbackWrapper<>(context, thenPayAuth(context, paymentData, callback)));
    }

    @Override
    public void startRefund(Context context, String orderNo, VoucherRefundCallback callback) {
        // A refund uses only the order number as payment_no, and no card data is read.
        callback.onStartLoad();
        PaymentRefundApplyBody.Params params = new PaymentRefundApplyBody.Params();
        params.setPayment_no(orderNo);
        PaymentAPI.getInstance().refundApply(new PaymentRefundApplyBody(params, MemberHelper.getMemberAccessToken(context)),
                new ApiCallbackWrapper<>(context, new RequestCallback<PaymentRefundApplyResponse>() {
                    @Override
                    public void onRequestSuccess(PaymentRefundApplyResponse response) {
                        callback.onRefundSuccess();
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String code, String message) {
                        callback.onRefundFailure(message);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        // Unlike the payment path, the refund reports done from onRequestDone and
                        // does not close a progress dialog itself.
                        callback.onFinishLoad();
                    }
                }));
    }

    @Override
    public void activityResult(Context context, int requestCode, int resultCode, Intent data) {
        // the payment opens no screen of its own
    }

    private static PaymentInitBody.Params fill(Context context, PaymentInitBody.Params params, VoucherPaymentData paymentData) {
        // fill also changes paymentData: the wallet's card number goes into its meta parser before
        // any field is copied to params.
        paymentData.getMetaParser().setCardNo(TSWalletReflectHelper.getInstance().getCardNumber());
        params.setPayment_item(paymentData.getPaymentItem());
        // The tool is always the TS wallet, matching the card number above and the card token that
        // payAuth sends.
        params.setPayment_tool("ts-wallet");
        // A null brand or store id is sent as 0. For example, a null getBrandId() gives brand_id
        // 0, while 12 stays 12.
        params.setBrand_id(paymentData.getBrandId() == null ? 0 : paymentData.getBrandId());
        params.setStore_id(paymentData.getStoreId() == null ? 0 : paymentData.getStoreId());
        params.setOrder_no(paymentData.getOrderNo());
        params.setPayment_amount(paymentData.getPaymentAmount());
        params.setRedeem_start_datetime(paymentData.getRedeemStartDate(context));
        params.setRedeem_end_datetime(paymentData.getRedeemEndDate(context));
        params.setMeta(paymentData.getMeta(context));
        params.setExternal_meta(paymentData.getExternal_meta());
        return params;
    }

    /** The payment opened (or changed: its answer is a PaymentModifyResponse) goes on to its trade's authorisation. */
    private static RequestCallback<PaymentInitResponse> thenPayAuth(Context context, VoucherPaymentData paymentData,
                                                                   VoucherPaymentCallback callback) {
        return new RequestCallback<PaymentInitResponse>() {
            @Override
            public void onRequestSuccess(PaymentInitResponse response) {
                // Success does not end the load here: payAuth sends the second request and
                // finishes the load itself.
                payAuth(context, response, paymentData, callback);
            }

            @Override
            public void onRequestFailure(boolean isServerError, String code, String message) {
                fail(context, callback, isServerError, message);
            }

            // Nothing happens on done, because the load ends only in payAuth's outcome or in fail.
            @Override
            public void onRequestDone(String tag) {
            }
        };
    }

    private static void payAuth(Context context, PaymentInitResponse opened, VoucherPaymentData paymentData, VoucherPaymentCallback callback) {
        PayAuthBody.PaymentInfo paymentInfo = new PayAuthBody.PaymentInfo();
        // Both trade numbers come from the opened payment's trade info, so payAuth authorises the
        // payment that was just opened or changed.
        paymentInfo.setPayment_no(opened.getResults().getPayment_trade_info().getPayment_no());
        paymentInfo.setPayment_trade_no(opened.getResults().getPayment_trade_info().getPayment_trade_no());
        PayAuthBody.Params params = new PayAuthBody.Params();
        params.setPayment_info(paymentInfo);
        params.setCard_token(TSWalletReflectHelper.getInstance().getCardToken());
        // remark1 carries the voucher order number.
        params.setRemark1(paymentData.getOrderNo());
        PaymentAPI.getInstance().payAuth(new PayAuthBody(params, MemberHelper.getMemberAccessToken(context)),
                new ApiCallbackWrapper<>(context, new RequestCallback<PayAuthResponse>() {
                    @Override
                    public void onRequestSuccess(PayAuthResponse response) {
                        // The load ends before the status is checked, so both branches below start
                        // with the progress closed.
                        finishLoad(context, callback);
                        // The literal comes first, so a null status takes the failure branch
                        // instead of throwing. Only exactly "success" counts.
                        if ("success".equals(response.getResults().getTrade_payload_info().getBank_response_info().getTrade_status())) {
                            // The static refresh flags are set before the result screen opens, so
                            // the voucher detail and list are marked to reload.
                            VoucherPurchaseSuccessRefreshController.IS_DETAIL_NEED_REFRESH = true;
                            VoucherPurchaseSuccessRefreshController.IS_LIST_NEED_REFRESH = true;
                            callback.onPaymentSuccess();
                            Intent intent = new Intent(context, VoucherPurchaseResultActivity.class);
                            intent.putExtra(VoucherBundleKey.VOUCHER_PURCHASE_ORDER_NO, paymentData.getOrderNo());
                            // The meta travels as a JSON string made by Gson.
                            intent.putExtra(VoucherBundleKey.VOUCHER_PURCHASE_RESULT_META, new Gson().toJson(paymentData.getMeta(context)));
                            context.startActivity(intent);
                        } else {
                            // A trade that answers with any other status fails with the app's own
                            // message, not the server's.
                            String message = context.getString(R.string.rsvnpayinfo_a_failmsg);
                            callback.onPaymentFailure(message);
                            Utility.showCommonDialog(context, message, null);
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String code, String message) {
                        // A failed authorisation request goes through the same fail path as a
                        // failed init or modify.
                        fail(context, callback, isServerError, message);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                    }
                }));
    }

    /** The payment is done: the caller hears it, and the screen that waited on it (the checkout) stops showing its progress. */
    private static void finishLoad(Context context, VoucherPaymentCallback callback) {
        callback.onFinishLoad();
        ((BaseActivity) context).dismissProgressDialog();
    }

    private static void fail(Context context, VoucherPaymentCallback callback, boolean isServerError, String message) {
        // The order is: the load ends, then the caller gets the message, then the failure dialog
        // shows.
        finishLoad(context, callback);
        callback.onPaymentFailure(message);
        Utility.showRequestFailureDialog(context, isServerError, message);
    }
}
