/*
 * Lazily created singleton that sends payment requests to the five endpoints declared in
 * PaymentQuery. Each public call wraps its request body into a GeneralSignBody with encrypt and
 * then passes the Retrofit observable and the caller's callback to toSubscribe from Base_API. The
 * Retrofit client is built once, in the private constructor, and reused for every call. Context,
 * base URL, debug flag and special response-code handling are all read from ApiInitializer through
 * the overridden hooks.
 */
package com.ixvovo.mmrmpayment.network;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.ApiInitializer;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.network.Base_API;
import com.ixvovo.mmrmpayment.model.backend.MyPaymentDetailBody;
import com.ixvovo.mmrmpayment.model.backend.PayAuthBody;
import com.ixvovo.mmrmpayment.model.backend.PaymentInitBody;
import com.ixvovo.mmrmpayment.model.backend.PaymentModifyBody;
import com.ixvovo.mmrmpayment.model.backend.PaymentRefundApplyBody;

public class PaymentAPI extends Base_API {

    private static volatile PaymentAPI instance;

    /**
     * Double-checked locking. Because the field is volatile, threads that skip the lock see a
     * fully built instance. The second null check inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static PaymentAPI getInstance() {
        if (instance == null) {
            synchronized (PaymentAPI.class) {
                if (instance == null) {
                    instance = new PaymentAPI();
                }
            }
        }
        return instance;
    }

    @Override
    protected Context getContext() {
        return ApiInitializer.getApplicationContext();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return ApiInitializer.getNetworkReflectClassName();
    }

    @Override
    protected String getServerUrl() {
        // Falls back to Base_API's default URL when ApiInitializer has no API URL.
        return ApiInitializer.getAPIUrl() == null ? super.getServerUrl() : ApiInitializer.getAPIUrl();
    }

    @Override
    protected void handleResponseCode(String rc, String rm) {
        // A response code is forwarded only when a listener is registered; otherwise this override
        // does nothing with it.
        if (ApiInitializer.getSpecialRCListener() != null) {
            ApiInitializer.getSpecialRCListener().onHandleSpecialRC(rc, rm);
        }
    }

    @Override
    protected boolean isDebug() {
        return ApiInitializer.isDebug();
    }

    private PaymentQuery mPaymentQuery;

    private PaymentAPI() {
        mPaymentQuery = retrofitBuilder().build().create(PaymentQuery.class);
    }

    /**
     * init, payAuth and modify pass true as the second encrypt argument, while myPaymentDetail and
     * refundApply use the one-argument form; what that flag changes is decided by
     * Base_API.encrypt.
     */
    public void init(PaymentInitBody paymentInitBody, final ApiCallbackWrapper callback) {
        GeneralSignBody generalSignBody = encrypt(paymentInitBody, true);
        toSubscribe(mPaymentQuery.init(generalSignBody), callback);
    }

    public void payAuth(PayAuthBody payAuthBody, final ApiCallbackWrapper callback) {
        GeneralSignBody generalSignBody = encrypt(payAuthBody, true);
        toSubscribe(mPaymentQuery.payAuth(generalSignBody), callback);
    }

    public void myPaymentDetail(MyPaymentDetailBody myPaymentDetailBody, final ApiCallbackWrapper callback) {
        GeneralSignBody generalSignBody = encrypt(myPaymentDetailBody);
        toSubscribe(mPaymentQuery.myPaymentDetail(generalSignBody), callback);
    }

    public void modify(PaymentModifyBody paymentModifyBody, final ApiCallbackWrapper callback) {
        GeneralSignBody generalSignBody = encrypt(paymentModifyBody,true);
        toSubscribe(mPaymentQuery.paymentModify(generalSignBody), callback);
    }

    public void refundApply(PaymentRefundApplyBody paymentRefundApplyBody, final ApiCallbackWrapper callback) {
        GeneralSignBody generalSignBody = encrypt(paymentRefundApplyBody);
        toSubscribe(mPaymentQuery.paymentRefundApply(generalSignBody), callback);
    }
}
