/*
 * Runs card payments as a chain of backend calls. One path is an init request, optionally followed
 * by a pay-authorisation request. The other is a modify request that always continues to pay
 * authorisation. The singleton holds the current flow's context, brand and store names, card
 * token, continuation flag and listener. Each perform call overwrites them and the three callbacks
 * read them as responses arrive, so only one flow is tracked at a time. workList records which
 * callbacks are pending, and onFinishLoad fires once it empties. Success and failure reach the
 * listener only from pay authorisation, or from init when no authorisation follows.
 */
package com.talrevex.wang.helper;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import lib.common.network.callback.RequestCallback;
import lib.common.network.callback.ApiCallbackWrapper;

import com.facebook.appevents.AppEventsLogger;
import com.talrevex.wang.model.backend.rsvn.RsvnNumber;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpayment.model.backend.PayAuthBody;
import com.ixvovo.mmrmpayment.model.backend.PayAuthResponse;
import com.ixvovo.mmrmpayment.model.backend.PaymentInfo;
import com.ixvovo.mmrmpayment.model.backend.PaymentInitBody;
import com.ixvovo.mmrmpayment.model.backend.PaymentInitResponse;
import com.ixvovo.mmrmpayment.model.backend.PaymentModifyBody;
import com.ixvovo.mmrmpayment.model.backend.PaymentModifyResponse;
import com.ixvovo.mmrmpayment.model.backend.PaymentTradeInfo;
import com.ixvovo.mmrmpayment.network.PaymentAPI;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentHelper {

    private static volatile PaymentHelper sInstance;
    // Class names of the callbacks still waiting for a response
    private List<String> workList = new ArrayList<>();
    private Context context;
    private String brandName;
    private String storeName;
    private String cardToken;
    /**
     * When true, a successful init goes straight on to pay authorisation. When false, init success
     * stores the payment info and ends the flow.
     */
    private boolean continuedPayAuth;
    private PaymentListener paymentListener;

    public interface PaymentListener {
        void onStartLoad();

        void onSuccess();

        void onFailure(String errorMsg);

        void onFinishLoad();
    }

    public static PaymentHelper getInstance() {
        if (sInstance == null) {
            synchronized (PaymentHelper.class) {
                if (sInstance == null) {
                    sInstance = new PaymentHelper();
                }
            }
        }
        return sInstance;
    }

    public void performInitRequest(Context context, PaymentInitBody.Params params, String brandName, String storeName,
                                   String cardToken, boolean continuedPayAuth, PaymentListener paymentListener) {
        this.context = context;
        this.brandName = brandName;
        this.storeName = storeName;
        this.cardToken = cardToken;
        this.continuedPayAuth = continuedPayAuth;
        this.paymentListener = paymentListener;
        if (paymentListener != null) {
            paymentListener.onStartLoad();
        }
        // The entry is removed when onRequestDone reports this class name. The three callbacks are
        // separate anonymous classes, so each one has a distinct name.
        this.workList.add(initListener.getClass().getName());
        PaymentAPI.getInstance().init(new PaymentInitBody(params, MemberHelper.getMemberAccessToken(context)),
                new ApiCallbackWrapper<>(context, initListener));
    }

    /**
     * Builds the modify params from the reservation's previous payment info and routes through the
     * singleton, so the fields set by performModifyRequest are the ones its callbacks read.
     */
    public void makeModifyPayment(Context context, RsvnNumber rsvnNumber, String transactionType, String cardToken, String maskedCardNo,
                                  PaymentListener paymentListener) {
        PaymentModifyBody.Params params = generatePaymentModifyParams(context, rsvnNumber, transactionType, maskedCardNo);
        getInstance().performModifyRequest(context, params, rsvnNumber.getBrandName(), rsvnNumber.getStoreName(), cardToken, paymentListener);
    }

    private void performModifyRequest(Context context, PaymentModifyBody.Params params, String brandName, String storeName,
                                      String cardToken, PaymentListener paymentListener) {
        this.context = context;
        this.brandName = brandName;
        this.storeName = storeName;
        this.cardToken = cardToken;
        this.paymentListener = paymentListener;
        if (paymentListener != null) {
            paymentListener.onStartLoad();
        }
        this.workList.add(modifyListener.getClass().getName());
        PaymentAPI.getInstance().modify(new PaymentModifyBody(params, MemberHelper.getMemberAccessToken(context)),
                new ApiCallbackWrapper<>(context, modifyListener));
    }

    private RequestCallback<PaymentInitResponse> initListener = new RequestCallback<PaymentInitResponse>() {

        @Override
        public void onRequestDone(String className) {
            // List.remove drops only one matching entry. If the same callback were started twice,
            // two done calls would be needed before the list empties.
            workList.remove(className);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String code, String message) {
            // Init and modify failures show a dialog rather than calling
            // paymentListener.onFailure. The listener still gets onFinishLoad through the done
            // callback.
            Utility.showRequestFailureDialog(context, isNetworkError, message);
        }

        @Override
        public void onRequestSuccess(PaymentInitResponse response) {
            PaymentInfo paymentInfo = response.getResults().getPayment_info();
            if (continuedPayAuth) {
                PaymentTradeInfo paymentTradeInfo = response.getResults().getPayment_trade_info();
                String paymentNo = paymentTradeInfo.getPayment_no();
                String paymentTradeNo = paymentTradeInfo.getPayment_trade_no();
                String orderNo = paymentInfo.getOrder_no();
                // The pay-auth entry is added inside the success handler. If the done callback
                // follows success, the list still holds this entry when the init entry is removed,
                // so onFinishLoad fires only after authorisation ends.
                workList.add(payAuthListener.getClass().getName());
                performPayAuthRequest(cardToken, orderNo, brandName, storeName, paymentNo, paymentTradeNo);
            } else if (paymentListener != null) {
                // Without continuation, the payment info is stored on TempRsvn and success is
                // reported at once. Both steps happen only when a listener is set.
                TempRsvn.getInstance().setPaymentInfo(paymentInfo);
                paymentListener.onSuccess();
            }
        }
    };

    private RequestCallback<PaymentModifyResponse> modifyListener = new RequestCallback<PaymentModifyResponse>() {

        @Override
        public void onRequestDone(String className) {
            workList.remove(className);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String code, String message) {
            Utility.showRequestFailureDialog(context, isNetworkError, message);
        }

        @Override
        public void onRequestSuccess(PaymentModifyResponse response) {
            PaymentInfo paymentInfo = response.getResults().getPayment_info();
            PaymentTradeInfo paymentTradeInfo = response.getResults().getPayment_trade_info();
            String paymentNo = paymentTradeInfo.getPayment_no();
            String paymentTradeNo = paymentTradeInfo.getPayment_trade_no();
            String orderNo = paymentInfo.getOrder_no();
            // Modify always continues to pay authorisation. It uses the order number from the
            // payment info and the payment and trade numbers from the trade info.
            workList.add(payAuthListener.getClass().getName());
            performPayAuthRequest(cardToken, orderNo, brandName, storeName, paymentNo, paymentTradeNo);
        }
    };

    private RequestCallback<PayAuthResponse> payAuthListener = new RequestCallback<PayAuthResponse>() {

        @Override
        public void onRequestDone(String className) {
            workList.remove(className);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String code, String message) {
            if (paymentListener != null) {
                // A network error shows the generic payment-failure text, while a server error
                // passes its own message through.
                paymentListener.onFailure(isNetworkError ? context.getString(R.string.rsvnpayinfo_a_failmsg) : message);
            }
        }

        @Override
        public void onRequestSuccess(PayAuthResponse response) {
            String tradeStatus = response.getResults().getTrade_payload_info().getBank_response_info().getTrade_status();
            if (paymentListener != null) {
                // Only "success" and "fail" reach the listener, and success logs an app event
                // before onSuccess. Any other status calls neither, so the flow ends with
                // onFinishLoad alone.
                switch (tradeStatus) {
                    case "success":
                        logFunPayEvent();
                        paymentListener.onSuccess();
                        break;
                    case "fail":
                        paymentListener.onFailure(context.getString(R.string.rsvnpayinfo_a_failmsg));
                        break;
                }
            }
        }
    };

    /**
     * The order number, brand and store travel in the three remark fields. The callback wrapper
     * uses the application context, while the access token is read through the context stored for
     * the flow.
     */
    private void performPayAuthRequest(String cardToken, String orderNo, String brandName, String storeName,
                                       String paymentNo, String paymentTradeNo) {
        PayAuthBody.Params params = new PayAuthBody.Params();
        PayAuthBody.PaymentInfo paymentInfo = new PayAuthBody.PaymentInfo();
        paymentInfo.setPayment_no(paymentNo);
        paymentInfo.setPayment_trade_no(paymentTradeNo);
        params.setPayment_info(paymentInfo);
        params.setCard_token(cardToken);
        params.setRemark1(orderNo);
        params.setRemark2(brandName);
        params.setRemark3(storeName);
        PaymentAPI.getInstance().payAuth(new PayAuthBody(params, MemberHelper.getMemberAccessToken(context)), new ApiCallbackWrapper<>(BaseMyApplication.getContext(), payAuthListener));
    }

    private void updateWorkStatus() {
        // Finish is reported only when nothing is pending, so a chained init-then-authorise flow
        // reports it once rather than after each call.
        if (workList.isEmpty() && paymentListener != null) {
            paymentListener.onFinishLoad();
        }
    }

    /**
     * Copies the amount, order, brand, store and redeem window from the previous payment and sets
     * the new payment tool. It then edits the meta lists returned by lastPaymentInfo in place and
     * sends those same lists.
     */
    private PaymentModifyBody.Params generatePaymentModifyParams(Context context, RsvnNumber rsvnNumber, String transactionType, String maskedCardNo) {
        PaymentModifyBody.Params params = new PaymentModifyBody.Params();
        PaymentInfo lastPaymentInfo = rsvnNumber.getPaymentInfo();
        params.setPayment_item("FMS_Booking");
        params.setPayment_tool(transactionType);
        params.setBrand_id(lastPaymentInfo.getBrand_id());
        params.setStore_id(lastPaymentInfo.getStore_id());
        params.setOrder_no(lastPaymentInfo.getOrder_no());
        params.setPayment_amount(lastPaymentInfo.getPayment_amount());
        params.setRedeem_start_datetime(lastPaymentInfo.getRedeem_start_datetime());
        params.setRedeem_end_datetime(lastPaymentInfo.getRedeem_end_datetime());

        // 當前付款做變更
        updatePaymentMethod(context, lastPaymentInfo.getMeta());
        updateCardNumber(context, lastPaymentInfo.getMeta(), lastPaymentInfo.getExternal_meta(), maskedCardNo);
        params.setMeta(lastPaymentInfo.getMeta());
        params.setExternal_meta(lastPaymentInfo.getExternal_meta());
        params.setPayment_no(lastPaymentInfo.getPayment_no());
        return params;
    }

    /**
     * Meta entries are keyed by localized labels, so the search uses the current locale's label
     * text. The first payment entry gets the wallet label as its value; if none matches, a new
     * entry is appended. For example, meta holding only a card-number entry gains a payment entry
     * at the end.
     */
    private void updatePaymentMethod(Context context, List<KeyValueBean> meta) {
        Stream.of(meta)
                .filter(element -> TextUtils.equals(element.getKey(), context.getString(R.string.rsvnresult_payment)))
                .findFirst()
                .ifPresentOrElse(element -> element.setValue(context.getString(R.string.rsvnpayinfo_wallet)),
                        () -> {
                            KeyValueBean element = new KeyValueBean();
                            element.setKey(context.getString(R.string.rsvnresult_payment));
                            element.setValue(context.getString(R.string.rsvnpayinfo_wallet));
                            meta.add(element);
                        });
    }

    /**
     * Only the first matching entry in each list is updated. In meta the key is the localized
     * card-number label, and in externalMeta it is the fixed key "card_number". A missing entry is
     * appended with the masked number, so both lists end up carrying it.
     */
    private void updateCardNumber(Context context, List<KeyValueBean> meta, List<KeyValueBean> externalMeta, String maskedCardNo) {
        Stream.of(meta)
                .filter(element -> TextUtils.equals(element.getKey(), context.getString(R.string.rsvnresult_cardno)))
                .findFirst()
                .ifPresentOrElse(element -> element.setValue(maskedCardNo),
                        () -> {
                            KeyValueBean lastElement = new KeyValueBean();
                            lastElement.setKey(context.getString(R.string.rsvnresult_cardno));
                            lastElement.setValue(maskedCardNo);
                            meta.add(lastElement);
                        });

        Stream.of(externalMeta)
                .filter(element -> TextUtils.equals(element.getKey(), "card_number"))
                .findFirst()
                .ifPresentOrElse(element -> element.setValue(maskedCardNo),
                        () -> {
                            KeyValueBean element = new KeyValueBean();
                            element.setKey("card_number");
                            element.setValue(maskedCardNo);
                            externalMeta.add(element);
                        });
    }

    private void logFunPayEvent() {
        AppEventsLogger logger = AppEventsLogger.newLogger(BaseMyApplication.getContext());
        logger.logEvent("FunPay");
    }
}
