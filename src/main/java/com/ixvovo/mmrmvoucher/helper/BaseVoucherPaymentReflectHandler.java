/*
 * Sets out the payment contract that a concrete class fills in: starting or modifying a voucher
 * payment, starting a refund by order number, and receiving activity results.
 * VoucherPaymentReflectHelper loads the subclass by name and forwards each call to it.
 */
package com.ixvovo.mmrmvoucher.helper;

import android.content.Context;
import android.content.Intent;

import com.ixvovo.mmrmvoucher.VoucherPaymentCallback;
import com.ixvovo.mmrmvoucher.VoucherRefundCallback;
import com.ixvovo.mmrmvoucher.model.VoucherPaymentData;

public abstract class BaseVoucherPaymentReflectHandler {
    public abstract void startPayment(Context context, VoucherPaymentData paymentData, VoucherPaymentCallback callback);

    public abstract void modifyPayment(Context context, String activityId, VoucherPaymentData paymentData, VoucherPaymentCallback callback);

    public abstract void startRefund(Context context, String orderNo, VoucherRefundCallback callback);

    public abstract void activityResult(Context context, int requestCode, int resultCode, Intent data);
}
