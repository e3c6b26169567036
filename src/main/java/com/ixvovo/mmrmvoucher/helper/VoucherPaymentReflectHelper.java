/*
 * Routes voucher payment, payment modification, refund and activity-result calls to a
 * BaseVoucherPaymentReflectHandler subclass. The subclass is named by a string resource and
 * created by reflection when the process-wide instance is first requested. Every call checks that
 * the handler exists before forwarding.
 */
package com.ixvovo.mmrmvoucher.helper;

import android.content.Context;
import android.content.Intent;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmvoucher.R;
import com.ixvovo.mmrmvoucher.VoucherPaymentCallback;
import com.ixvovo.mmrmvoucher.VoucherRefundCallback;
import com.ixvovo.mmrmvoucher.model.VoucherPaymentData;

import timber.log.Timber;

public class VoucherPaymentReflectHelper {
    private volatile static VoucherPaymentReflectHelper sInstance;

    private BaseVoucherPaymentReflectHandler mBaseVoucherPaymentReflectHandler;

    /**
     * Reads the class name through BaseMyApplication.getContext(), so the application context must
     * be available before the first getInstance call.
     */
    private VoucherPaymentReflectHelper() {
        try {
            // The class must extend BaseVoucherPaymentReflectHandler and have a public no-argument
            // constructor. On any failure the exception goes to Timber.b, and the handler stays null
            // for the life of the process.
            mBaseVoucherPaymentReflectHandler = (BaseVoucherPaymentReflectHandler) Class.forName(BaseMyApplication.getContext().getString(R.string.voucher_payment_reflect)).newInstance();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Uses the same double-checked locking as the other helpers, so the reflective load happens at
     * most once, even when several threads make the first call at the same time.
     */
    public static VoucherPaymentReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (VoucherPaymentReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new VoucherPaymentReflectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * With no handler loaded, nothing happens and the callback is never invoked, so a caller
     * waiting on it gets no answer.
     */
    public void startPayment(Context context, VoucherPaymentData paymentData, VoucherPaymentCallback callback) {
        if (mBaseVoucherPaymentReflectHandler != null) {
            mBaseVoucherPaymentReflectHandler.startPayment(context, paymentData, callback);
        }
    }

    public void modifyPayment(Context context, String activityId, VoucherPaymentData paymentData, VoucherPaymentCallback callback) {
        if (mBaseVoucherPaymentReflectHandler != null) {
            mBaseVoucherPaymentReflectHandler.modifyPayment(context, activityId, paymentData, callback);
        }
    }

    public void startRefund(Context context, String orderNo, VoucherRefundCallback callback) {
        if (mBaseVoucherPaymentReflectHandler != null) {
            mBaseVoucherPaymentReflectHandler.startRefund(context, orderNo, callback);
        }
    }

    /**
     * Activity results are forwarded unchanged and dropped when no handler is loaded.
     */
    public void activityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (mBaseVoucherPaymentReflectHandler != null) {
            mBaseVoucherPaymentReflectHandler.activityResult(context, requestCode, resultCode, data);
        }
    }

}
