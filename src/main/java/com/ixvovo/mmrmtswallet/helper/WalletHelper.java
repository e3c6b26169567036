/*
 * Wallet utilities. A singleton maps the payment-tool key "ts-wallet" to "TS-Bank-Wallet" and
 * passes every other key through unchanged. Static helpers move the stored default card to the
 * front of a card list and validate a payment password against a format pattern and its
 * confirmation.
 */
package com.ixvovo.mmrmtswallet.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmtswallet.R;
import com.ixvovo.mmrmtswallet.model.backend.CardDataBean;
import com.ixvovo.mmrmtswallet.CardTokenStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class WalletHelper {

    private static volatile WalletHelper sInstance;

    public static WalletHelper getInstance() {
        if (null == sInstance) {
            synchronized (WalletHelper.class) {
                if (null == sInstance) {
                    sInstance = new WalletHelper();
                }
            }
        }
        return sInstance;
    }


    /**
     * Builds a new one-entry map on every call; the public overload calls it twice per lookup.
     */
    private Map<String, String> getPaymentTool() {
        Map<String, String> dataSet = new HashMap<>();
        dataSet.put("ts-wallet", "TS-Bank-Wallet");
        return dataSet;
    }

    /**
     * Example: "ts-wallet" gives "TS-Bank-Wallet", while "cash" or null comes back as given.
     */
    public String getPaymentTool(String paymentTool) {
        return null != getPaymentTool().get(paymentTool)
            ? getPaymentTool().get(paymentTool)
            : paymentTool;
    }


    /**
     * Reorders the given list in place and returns that same list; with no stored token the list
     * comes back unchanged. Example: [A, B, C] with C's token becomes [C, A, B].
     */
    public static List<CardDataBean> getSortedCardDataBean(Context context, List<CardDataBean> cardDataBeanList) {
        String cardToken = CardTokenStore.getDefaultCardToken(context);
        if (TextUtils.isEmpty(cardToken)) {
            return cardDataBeanList;
        }
        // Move the stored card to the front of the list
        for (CardDataBean cardDataBean : cardDataBeanList) {
            if (TextUtils.equals(cardToken, cardDataBean.getCard_token())) {
                cardDataBeanList.remove(cardDataBean);
                cardDataBeanList.add(0, cardDataBean);
                // Leaving the loop right after the list is changed keeps the for-each iterator
                // from advancing over a modified fail-fast list such as ArrayList.
                break;
            }
        }
        return cardDataBeanList;
    }


    /**
     * Returns an empty string when the password is empty or valid and matches its confirmation. A
     * format failure returns the format message plus a newline, and a mismatch returns the given
     * message. The confirmation is compared only after the format check passes.
     */
    public static String paymentPasswordValidation(Context context, PasswordItem passwordItem, PasswordItem passwordConfirmItem, String message) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(passwordItem.getInputString())) {
            if (!Pattern.matches(context.getString(R.string.tswallet_payment_pwd_regex), passwordItem.getInputString())) {
                stringBuilder.append(context.getString(R.string.tswallet_wrong_payment_pwd_format));
                stringBuilder.append("\n");
            } else {
                if (!TextUtils.equals(passwordItem.getInputString(), passwordConfirmItem.getInputString())) {
                    stringBuilder.append(message);
                }
            }
        }
        return stringBuilder.toString();
    }


}
