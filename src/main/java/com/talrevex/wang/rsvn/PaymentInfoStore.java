package com.talrevex.wang.rsvn;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmpayment.model.backend.PaymentInfo;

/**
 * Payment info of reservations whose payment was left for later, kept on the device by
 * reservation id, for as long as the payment backend has no record of them.
 */
final class PaymentInfoStore {

    private static final String PREFERENCE_NAME = "rsvn_payment_info";

    private PaymentInfoStore() {
    }

    static void savePaymentInfo(Context context, String rvnmId, PaymentInfo paymentInfo) {
        if (TextUtils.isEmpty(rvnmId) || paymentInfo == null) {
            return;
        }
        getPreferences(context).edit().putString(rvnmId, new Gson().toJson(paymentInfo)).apply();
    }

    /**
     * Null when nothing was kept for the reservation.
     */
    static PaymentInfo getPaymentInfo(Context context, String rvnmId) {
        if (TextUtils.isEmpty(rvnmId)) {
            return null;
        }
        String json = getPreferences(context).getString(rvnmId, null);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, PaymentInfo.class);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
