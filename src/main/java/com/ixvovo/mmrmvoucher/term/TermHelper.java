package com.ixvovo.mmrmvoucher.term;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvovo.mmrmtermapi.model.TermBean;

/**
 * Keeps the voucher transfer term that the transfer term page shows. setTerm (or saveTerm) stores
 * the term; getTerm gives it back as the JSON the term page reads from "term_term", or "" while
 * none is stored.
 */
public class TermHelper {

    private static final String PREFERENCE_NAME = "voucher_term";
    private static final String KEY_TRANSFER_TERM = "voucher_transfer_term";

    private TermHelper() {
    }

    public static String getTerm(Context context) {
        return getPreferences(context).getString(KEY_TRANSFER_TERM, "");
    }

    public static void setTerm(Context context, TermBean term) {
        getPreferences(context).edit()
                .putString(KEY_TRANSFER_TERM, term == null ? "" : new Gson().toJson(term))
                .apply();
    }

    /**
     * Same as setTerm.
     */
    public static void saveTerm(Context context, TermBean term) {
        setTerm(context, term);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
