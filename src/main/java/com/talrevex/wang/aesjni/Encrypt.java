/*
 * Wraps native string encryption from the aesjni library, adding a guard that skips the native
 * call for empty input.
 */
package com.talrevex.wang.aesjni;

import android.content.Context;
import android.text.TextUtils;

public class Encrypt {

    static {
        System.loadLibrary("aesjni");
    }

    public static String encryptNonEmpty(Context context, String rowString, String encryptKey) {
        // Null or empty input returns an empty string without reaching native code.
        if (TextUtils.isEmpty(rowString))
            return "";
        else
            return encode(context, rowString, encryptKey);
    }

    public static native String encode(Object context, String rowString, String encryptKey);

    public static native String shoppingECEncrypt(Object context, String rowString);

}
