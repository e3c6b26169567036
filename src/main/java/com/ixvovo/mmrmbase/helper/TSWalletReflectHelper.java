/*
 * Gives the app one shared entry point to a card-wallet module that is loaded by reflection, along
 * with the card token, card number and target card page that screens set and read back. The
 * private constructor reads a class name from a string resource and creates it as the
 * BaseTSWalletReflectHelper delegate. Every wallet call forwards to that delegate, and does
 * nothing or returns an empty string if it could not be made.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.StringDef;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.model.local.CardPayCodeData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TSWalletReflectHelper {

    /**
     * These are the wallet request and result codes. The values 100 to 130 differ from each other
     * and from TapPayReflectHelper's 200 to 250.
     */
    public static final int TSWALLET_CARD_PAY_REQUEST_CODE = 100;
    public static final int TSWALLET_CARD_PAY_RESULT_CODE = 110;
    public static final String PAYMENT_PASSWORD = "payment_password";
    public static final int TSWALLET_SELECT_CARD_REQUEST_CODE = 120;
    public static final int RESULT_TSWALLET_CHANGE_CARD = 121;
    public static final int TSWALLET_MANAGE_CARD_REQUEST_CODE = 130;

    /**
     * With SOURCE retention only lint checks the allowed values, so at runtime setWalletTSCardPage
     * accepts any string.
     */
    @StringDef({
            WalletTSCardPage.CARD_LIST,
            WalletTSCardPage.MANAGE_CARD,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WalletTSCardPage {
        String CARD_LIST = "card_list";
        String MANAGE_CARD = "manage_card";
    }

    /**
     * volatile lets the unlocked check in getInstance see a fully built object, and the check
     * repeated under the lock keeps two threads from each constructing one.
     */
    private static volatile TSWalletReflectHelper sInstance;

    public static TSWalletReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (TSWalletReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new TSWalletReflectHelper();
                }
            }
        }
        return sInstance;
    }

    private BaseTSWalletReflectHelper mBaseTSWalletReflectHelper;
    private String cardNumber, cardToken, walletTSCardPage;

    private TSWalletReflectHelper() {
        walletTSCardPage = WalletTSCardPage.CARD_LIST;
        try {
            // The resource must name a public subclass of BaseTSWalletReflectHelper with a
            // no-argument constructor. Any failure here, in lookup, instantiation or cast, is
            // swallowed and leaves the delegate null. Because the singleton is built once, the
            // wallet stays off for the whole process.
            mBaseTSWalletReflectHelper = (BaseTSWalletReflectHelper) Class.forName(BaseMyApplication.getContext().getString(R.string.tswallet_reflect)).newInstance();
        } catch (Exception ignored) {
        }
    }

    public void openWalletCardListPage(Context context) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.openWalletCardListPage(context);
        }
    }

    public String generateCardPayCode(CardPayCodeData cardPayCodeData) {
        // Gives an empty string rather than null when there is no delegate.
        return mBaseTSWalletReflectHelper != null ? mBaseTSWalletReflectHelper.generateCardPayCode(cardPayCodeData) : "";
    }

    public void showWalletBarcode(Activity activity, String cardToken, String cardNumber) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.showWalletBarcode(activity, cardToken, cardNumber);
        }
    }

    public void showWalletSettingDialog(Context context) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.showWalletSettingDialog(context);
        }
    }

    /**
     * With no delegate the callback is never called, so the caller gets no answer; isBindCard
     * behaves the same way.
     */
    public void getCardPayCode(Context context, String payNo, String payAmount, BaseTSWalletReflectHelper.CardPayCodeCallback cardPayCodeCallback) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.getCardPayCode(context, payNo, payAmount, cardPayCodeCallback);
        }
    }

    public void openCardPayPage(Activity activity, String requestId) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.openCardPayPage(activity, requestId);
        }
    }

    public void openWalletSelectCardPage(Context context) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.openWalletSelectCardPage(context);
        }
    }

    public void openWalletManageCardPage(Context context) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.openWalletManageCardPage(context);
        }
    }

    public void openPaymentPasswordVerificationPage(Context context, String requestId) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.openPaymentPasswordVerificationPage(context, requestId);
        }
    }

    public void isBindCard(Context context, BaseTSWalletReflectHelper.IsBindCardCallback isBindCardCallback) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.isBindCard(context, isBindCardCallback);
        }
    }

    public String getWalletTSCardPage() {
        return walletTSCardPage;
    }

    public void setWalletTSCardPage(@WalletTSCardPage String walletTSCardPage) {
        this.walletTSCardPage = walletTSCardPage;
    }

    public String getWalletTSCardPagePath(Context context) {
        // A null field would make this String switch throw NullPointerException. For example,
        // after setWalletTSCardPage(MANAGE_CARD) it returns the router_tswallet_manage_card
        // string, and any other unknown value gives an empty path.
        switch (walletTSCardPage) {
            case WalletTSCardPage.CARD_LIST:
                return context.getString(R.string.router_tswallet_card_list);
            case WalletTSCardPage.MANAGE_CARD:
                return context.getString(R.string.router_tswallet_manage_card);
            default:
                return "";
        }
    }

    /**
     * A token that was never set or is null reads back as an empty string, and so does the card
     * number. These fields have no synchronization and are shared by every user of the singleton.
     */
    public String getCardToken() {
        return cardToken == null ? "" : cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getCardNumber() {
        return cardNumber == null ? "" : cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
