package com.ixvovo.mmrmmycoupon.term;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvovo.mmrmtermapi.model.TermBean;

/**
 * Keeps the coupon transfer term that the transfer term page shows. showTransferTerm stores the
 * term; getTransferTermPath gives it back as the JSON the term page reads from "term_term", or ""
 * while none is stored.
 */
public class CouponTermHelper {

    private static final String PREFERENCE_NAME = "mycoupon_term";
    private static final String KEY_TRANSFER_TERM = "coupon_transfer_term";

    private CouponTermHelper() {
    }

    public static void showTransferTerm(Context context, TermBean term) {
        getPreferences(context).edit()
                .putString(KEY_TRANSFER_TERM, term == null ? "" : new Gson().toJson(term))
                .apply();
    }

    public static String getTransferTermPath(Context context) {
        return getPreferences(context).getString(KEY_TRANSFER_TERM, "");
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
