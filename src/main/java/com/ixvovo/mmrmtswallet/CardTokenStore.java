package com.ixvovo.mmrmtswallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmtermapi.model.TermBean;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the TS-Bank wallet keeps on the device, in one private preferences file: the default
 * (pinned) card, which is the card whose pay code is shown, the wallet terms read and when they were last
 * checked, and whether the terms were agreed before binding a card.
 */
public class CardTokenStore {

    private static final String PREF = "tswallet_pref";
    private static final String DEFAULT_CARD_TOKEN = "default_card_token";
    private static final String READ_TERMS = "read_terms";
    private static final String TERM_CHECK_TIME = "term_check_time";
    private static final String TERMS_AGREED = "terms_agreed";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    public static String getDefaultCardToken(Context context) {
        return getPreferences(context).getString(DEFAULT_CARD_TOKEN, "");
    }

    public static void setDefaultCardToken(Context context, String cardToken) {
        getPreferences(context).edit().putString(DEFAULT_CARD_TOKEN, cardToken).apply();
    }

    /**
     * Pinning a card makes it the default card, listed first.
     */
    public static void pinCard(Context context, String cardToken) {
        setDefaultCardToken(context, cardToken);
    }

    /**
     * The wallet terms read, keyed by term id as a string; an empty map when none is stored.
     */
    public static Map<String, TermBean> getReadTerms(Context context) {
        Type type = new TypeToken<Map<String, TermBean>>() {}.getType();
        Map<String, TermBean> result;
        try {
            result = new Gson().fromJson(getPreferences(context).getString(READ_TERMS, ""), type);
        } catch (Exception e) {
            result = null;
        }
        return result == null ? new HashMap<>() : result;
    }

    /**
     * Merges the terms into the stored ones; a term with the same id replaces the earlier copy.
     */
    public static void saveReadTerms(Context context, List<TermBean> terms) {
        Map<String, TermBean> map = getReadTerms(context);
        for (TermBean term : terms) {
            map.put(String.valueOf(term.getId()), term);
        }
        getPreferences(context).edit().putString(READ_TERMS, new Gson().toJson(map)).apply();
    }

    /**
     * When the wallet terms were last found read; null when never.
     */
    public static Calendar getLastTermCheckTime(Context context) {
        long time = getPreferences(context).getLong(TERM_CHECK_TIME, 0);
        if (time == 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public static void saveTermCheckTime(Context context) {
        getPreferences(context).edit().putLong(TERM_CHECK_TIME, Calendar.getInstance().getTimeInMillis()).apply();
    }

    /**
     * The terms were just read: they count as checked now.
     */
    public static void markTermsRead(Context context) {
        saveTermCheckTime(context);
    }

    public static boolean isTermsAgreed(Context context) {
        return getPreferences(context).getBoolean(TERMS_AGREED, false);
    }

    public static void setTermsAgreed(Context context, boolean agreed) {
        getPreferences(context).edit().putBoolean(TERMS_AGREED, agreed).apply();
    }
}
