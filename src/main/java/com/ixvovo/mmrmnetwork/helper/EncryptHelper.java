package com.ixvovo.mmrmnetwork.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmencrypt.SecurityCheck;
import com.ixvovo.mmrmnetwork.R;

/**
 * AES with the params key of the app's network reflect helper, for the fields sent or kept
 * encrypted (mobile, password, payment password ...). Returns "" when the text is empty or the
 * key can't be had.
 */
public class EncryptHelper {

    public static String encryptParamsAES(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            return SecurityCheck.encryptParams(context, getParamsKey(context), text);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decryptParamsAES(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            return SecurityCheck.decryptParams(context, getParamsKey(context), text);
        } catch (Exception e) {
            return "";
        }
    }

    private static String getParamsKey(Context context) throws Exception {
        Class<?> aClass = Class.forName(context.getString(R.string.network_reflect));
        BaseNetworkReflectHelper reflectHelper = (BaseNetworkReflectHelper) aClass.newInstance();
        return reflectHelper.getParamsKey();
    }
}
