/*
 * Mirrors the wallet helper for a TapPay card module. One shared instance holds a
 * BaseTapPayReflectHelper delegate, created by reflection from a class name in a string resource,
 * plus the card token, card number and card page to route to. Each TapPay operation is forwarded
 * to the delegate. It is skipped, or returns an empty string, when the delegate is missing.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.StringDef;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.model.local.TapPayCardPayCodeData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TapPayReflectHelper {

    /**
     * These are the TapPay request and result codes, 200 to 250, which differ from one another and
     * from the wallet helper's codes. PAYMENT_PASSWORD uses the same key text as the wallet
     * helper.
     */
    public static final int TAPPAY_CARD_PAY_REQUEST_CODE = 200;
    public static final int TAPPAY_CARD_PAY_RESULT_CODE = 210;
    public static final String PAYMENT_PASSWORD = "payment_password";
    public static final int TAPPAY_ONLINE_SELECT_CARD_REQUEST_CODE = 220;
    public static final int TAPPAY_ONLINE_PAY_REQUEST_CODE = 230;
    public static final int TAPPAY_PAY_AUTH_REQUEST_CODE = 240;
    public static final int TAPPAY_DIRECT_PAY_REQUEST_CODE = 250;

    /**
     * Only one page value is defined, and source retention means nothing rejects other strings at
     * runtime.
     */
    @StringDef({
            TapPayCardPage.CARD_LIST,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface TapPayCardPage {
        String CARD_LIST = "card_list";
    }

    /**
     * This is double-checked locking: volatile publishes the finished object to threads that skip
     * the lock.
     */
    private static volatile TapPayReflectHelper sInstance;

    public static TapPayReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (TapPayReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new TapPayReflectHelper();
                }
            }
        }
        return sInstance;
    }

    private BaseTapPayReflectHelper mBaseTapPayReflectHelper;
    private String cardNumber, cardToken, tapPayCardPage;

    private TapPayReflectHelper() {
        tapPayCardPage = TapPayCardPage.CARD_LIST;
        try {
            // This needs a public subclass of BaseTapPayReflectHelper with a no-argument
            // constructor. Any exception is discarded without logging, which leaves the delegate
            // null for the life of the process.
            mBaseTapPayReflectHelper = (BaseTapPayReflectHelper) Class.forName(BaseMyApplication.getContext().getString(R.string.tappay_reflect)).newInstance();
        } catch (Exception ignored) {
        }
    }

    public void openTapPayCardListPage(Context context) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.openTapPayCardListPage(context);
        }
    }

    public String generateCardPayCode(TapPayCardPayCodeData cardPayCodeData) {
        return mBaseTapPayReflectHelper != null ? mBaseTapPayReflectHelper.generateCardPayCode(cardPayCodeData) : "";
    }

    public void showTapPayBarcode(Activity activity, String cardToken, String cardNumber) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.showTapPayBarcode(activity, cardToken, cardNumber);
        }
    }

    public void showTapPaySettingDialog(Context context) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.showTapPaySettingDialog(context);
        }
    }

    /**
     * If the delegate is null the callback never fires; isBindCard works the same way.
     */
    public void getCardPayCode(Context context, String payNo, String payAmount, BaseTapPayReflectHelper.CardPayCodeCallback cardPayCodeCallback) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.getCardPayCode(context, payNo, payAmount, cardPayCodeCallback);
        }
    }

    public void openTapPaySelectCardPage(Context context) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.openTapPaySelectCardPage(context);
        }
    }

    public void openTapPayOnlinePayPage(Context context) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.openTapPayOnlinePayPage(context);
        }
    }

    public void openTapPayDirectPayPage(Context context) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.openTapPayDirectPayPage(context);
        }
    }

    public void openPaymentPasswordVerificationPage(Context context, String requestId) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.openPaymentPasswordVerificationPage(context, requestId);
        }
    }

    public void isBindCard(Context context, BaseTapPayReflectHelper.IsBindCardCallback isBindCardCallback) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.isBindCard(context, isBindCardCallback);
        }
    }

    /**
     * The url is passed on unchanged, with no check here.
     */
    public void openTapPayWebViewPage(Context context, String url) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.openTapPayWebViewPage(context, url);
        }
    }

    public String getTapPayCardPage() {
        return tapPayCardPage;
    }

    public void setTapPayCardPage(@TapPayCardPage String tapPayCardPage) {
        this.tapPayCardPage = tapPayCardPage;
    }

    public String getTapPayCardPagePath(Context context) {
        // Must not run while the field is null, because a String switch on null throws. With the
        // default CARD_LIST it returns the router_tappay_card_list string, and any other value
        // gives an empty string.
        switch (tapPayCardPage) {
            case TapPayCardPage.CARD_LIST:
                return context.getString(R.string.router_tappay_card_list);
            default:
                return "";
        }
    }

    /**
     * A token or number that is null or was never set reads back as an empty string. Both fields
     * are plain shared state with no locking.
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
