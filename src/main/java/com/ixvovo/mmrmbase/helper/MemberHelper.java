/*
 * Persists the signed-in member's state in one private SharedPreferences file. The stored values
 * are the member number, access token, payment password, payment-keyguard status, time of the last
 * term check and a JSON map of terms the member has read. Every static method opens the same file
 * on each call, so the class itself caches nothing. Being logged in means only that a non-empty
 * token is stored. clearMemberAccessToken wipes the whole file, and logout sends the stored token
 * to MemberReflectHelper before cancelling notifications.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmtermapi.model.TermBean;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberHelper {
    
    /**
     * Keys inside MEMBER_PREF; renaming one orphans values already saved under the old name.
     */
    private static final String MEMBER_NO = "member_no";
    private static final String MEMBER_ACCESS_TOKEN = "member_access_token";
    private static final String MEMBER_PREF = "member_pref";
    private static final String MEMBER_ALREADY_READ_TERM = "member_already_read_term";
    private static final String MEMBER_ALREADY_READ_TERM_GET_SUCCESS = "member_already_read_term_get_success";
    private static final String MEMBER_TERM_CHECK_DATE = "member_term_check_date";
    private static final String MEMBER_PAYMENT_PASSWORD = "member_payment_keyguard";
    private static final String MEMBER_PAYMENT_KEYGUARD_STATUS = "member_payment_keyguard_enable";
    /**
     * Keyguard status codes; NOT_SETTING (0) is only the read default, because
     * setMemberPaymentKeyguardStatus writes only ENABLE (1) or DISABLE (2).
     */
    public static final int MEMBER_PAYMENT_KEYGUARD_STATUS_NOT_SETTING = 0;
    public static final int MEMBER_PAYMENT_KEYGUARD_STATUS_ENABLE = 1;
    public static final int MEMBER_PAYMENT_KEYGUARD_STATUS_DISABLE = 2;
    
    public static void clearMemberAccessToken(Context context) {
        // Clears every key in the file, not only the token, so member number, read terms, keyguard
        // status and check date all reset too; apply() updates memory at once and writes to disk
        // later.
        SharedPreferences.Editor editor = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }
    
    public static String getMemberAccessToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getString(MEMBER_ACCESS_TOKEN, "");
    }
    
    public static Map<String, TermBean> getMemberAlreadyReadTerm(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE);
        Type type = new TypeToken<Map<String, TermBean>>() {}.getType();
        Map<String, TermBean> result;
        try {
            // Gson returns null for the empty default string, which the return maps to an empty
            // map; malformed JSON throws instead, and then both the map and its success flag are
            // removed so the next read starts fresh.
            result = new Gson().fromJson(sharedPreferences.getString(MEMBER_ALREADY_READ_TERM, ""), type);
        } catch (Exception e) {
            result = new HashMap<>();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(MEMBER_ALREADY_READ_TERM);
            editor.remove(MEMBER_ALREADY_READ_TERM_GET_SUCCESS);
            editor.apply();
        }
        return result == null ? new HashMap<>() : result;
    }
    
    public static String getMemberNo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getString(MEMBER_NO, "");
    }
    
    public static int getMemberPaymentKeyguardStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(MEMBER_PAYMENT_KEYGUARD_STATUS, MEMBER_PAYMENT_KEYGUARD_STATUS_NOT_SETTING);
    }
    
    public static String getMemberPaymentPassword(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getString(MEMBER_PAYMENT_PASSWORD, "");
    }
    
    public static Long getMemberTermCheckDate(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE);
        // Returns 0 when no check has ever been recorded, which getMemberTermCheckDateCalendar
        // treats as none.
        return sharedPreferences.getLong(MEMBER_TERM_CHECK_DATE, 0);
    }
    
    public static Calendar getMemberTermCheckDateCalendar(Context context) {
        Calendar checkDateCalendar = null;
        long timeMillis = getMemberTermCheckDate(context);
        // 0 means never checked, so the caller gets null rather than a Calendar at the epoch.
        if (timeMillis != 0) {
            checkDateCalendar = Calendar.getInstance();
            checkDateCalendar.setTimeInMillis(timeMillis);
        }
        return checkDateCalendar;
    }
    
    public static boolean isLogin(Context context) {
        // Login is judged only by a non-empty stored token; the member number is not consulted.
        return !TextUtils.isEmpty(getMemberAccessToken(context));
    }
    
    public static boolean isMemberAlreadyReadTermGetSuccess(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(MEMBER_ALREADY_READ_TERM_GET_SUCCESS, false);
    }
    
    public static void logout(Context context) {
        // The token is read first so the remote logout receives it; this method leaves the
        // preference file as it is, and clearing it is a separate call to clearMemberAccessToken.
        String token = MemberHelper.getMemberAccessToken(context);
        
        //打api登出
        MemberReflectHelper.getInstance().MMRMLogout(context, token);
        
        //清除所有本地端通知
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.cancelAll();
    }
    
    public static void setMemberAccessToken(Context context, String memberAccessToken) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE).edit();
        editor.putString(MEMBER_ACCESS_TOKEN, memberAccessToken);
        editor.apply();
    }
    
    public static void setMemberAlreadyReadTerm(Context context, TermBean bean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE);
        Type type = new TypeToken<Map<String, TermBean>>() {}.getType();
        Map<String, TermBean> map = new Gson().fromJson(sharedPreferences.getString(MEMBER_ALREADY_READ_TERM, ""), type);
        if (map == null)
            map = new HashMap<>();
        // Terms are keyed by the string form of their id, so a bean whose id is already stored
        // replaces it: with {"3": A} saved, adding B with id 3 leaves {"3": B}.
        map.put(String.valueOf(bean.getId()), bean);
        SharedPreferences.Editor editor = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE).edit();
        editor.putString(MEMBER_ALREADY_READ_TERM, new Gson().toJson(map));
        // The success flag is written in the same editor as the map so the two stay in step;
        // getMemberAlreadyReadTerm removes both together on a parse failure.
        editor.putBoolean(MEMBER_ALREADY_READ_TERM_GET_SUCCESS, true);
        editor.apply();
    }
    
    public static void setMemberAlreadyReadTerm(Context context, List<TermBean> list) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE);
        Type type = new TypeToken<Map<String, TermBean>>() {}.getType();
        Map<String, TermBean> map = new Gson().fromJson(sharedPreferences.getString(MEMBER_ALREADY_READ_TERM, ""), type);
        if (map == null)
            map = new HashMap<>();
        // Same merge as the single-bean overload, applied per element; later duplicates in the
        // list win, and an empty list still rewrites the map and sets the flag.
        for (TermBean bean : list)
            map.put(String.valueOf(bean.getId()), bean);
        SharedPreferences.Editor editor = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE).edit();
        editor.putString(MEMBER_ALREADY_READ_TERM, new Gson().toJson(map));
        editor.putBoolean(MEMBER_ALREADY_READ_TERM_GET_SUCCESS, true);
        editor.apply();
    }
    
    public static void setMemberNo(Context context, String memberNo) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE).edit();
        editor.putString(MEMBER_NO, memberNo);
        editor.apply();
    }
    
    public static void setMemberPaymentKeyguardStatus(Context context, boolean showKeyguard) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE).edit();
        if (showKeyguard)
            editor.putInt(MEMBER_PAYMENT_KEYGUARD_STATUS, MEMBER_PAYMENT_KEYGUARD_STATUS_ENABLE);
        else
            editor.putInt(MEMBER_PAYMENT_KEYGUARD_STATUS, MEMBER_PAYMENT_KEYGUARD_STATUS_DISABLE);
        editor.apply();
    }
    
    public static void setMemberPaymentPassword(Context context, String password) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String tempPassword = sharedPreferences.getString(MEMBER_PAYMENT_PASSWORD, "");
        String encryptPassword = EncryptHelper.encryptParamsAES(context, password);
        // Stores the output of EncryptHelper.encryptParamsAES only when that output is non-empty
        // and differs from what is already stored, so an empty or unchanged result leaves the old
        // value in place.
        if (!TextUtils.isEmpty(encryptPassword) && !TextUtils.equals(tempPassword, encryptPassword)) {
            editor.putString(MEMBER_PAYMENT_PASSWORD, encryptPassword);
            editor.apply();
        }
    }
    
    public static void updateMemberTermCheck(Context context) {
        Calendar calendar = Calendar.getInstance();
        SharedPreferences.Editor editor = context.getSharedPreferences(MEMBER_PREF, Context.MODE_PRIVATE).edit();
        // Stores the current time in milliseconds; a non-zero value is what makes
        // getMemberTermCheckDateCalendar return a Calendar.
        editor.putLong(MEMBER_TERM_CHECK_DATE, calendar.getTimeInMillis());
        editor.apply();
    }
}
