package com.talrevex.wang.rsvn;

import android.content.Context;

import com.ixvovo.mmrmpayment.model.backend.PaymentInfo;

/**
 * "Pay later" on the pay info screen: the reservation's payment info is kept on the device, so
 * the history can still show it as payable before the payment backend knows the order.
 */
final class PayLaterHelper {

    private PayLaterHelper() {
    }

    static void record(Context context, String rvnmId, PaymentInfo paymentInfo) {
        PaymentInfoStore.savePaymentInfo(context, rvnmId, paymentInfo);
    }
}
