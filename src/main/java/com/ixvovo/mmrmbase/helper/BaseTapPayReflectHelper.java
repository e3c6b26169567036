/*
 * Declares the contract that a payment implementation must fulfil: checking whether a card is
 * bound, opening card-list, password, direct-pay, select-card, web and online-pay pages, producing
 * and fetching card pay codes, and showing a barcode or a settings dialog. The two asynchronous
 * queries report through callbacks that also bracket the work with start and finish load events.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;

import com.ixvovo.mmrmbase.model.local.TapPayCardPayCodeData;

public abstract class BaseTapPayReflectHelper {

    /**
     * Start and finish events let callers show and hide progress around an asynchronous call; both
     * result callbacks below extend this interface.
     */
    public interface LoadCallback {
        void onStartLoad();

        void onFinishLoad();
    }

    public interface IsBindCardCallback extends LoadCallback {
        void onBindCard();

        void onNotBindCard();
    }

    public interface CardPayCodeCallback extends LoadCallback {
        void onSuccess(TapPayCardPayCodeData data);

        void onFailure(String errorMsg);
    }

    public abstract void isBindCard(Context context, IsBindCardCallback isBindCardCallback);

    public abstract void openTapPayCardListPage(Context context);

    public abstract void openPaymentPasswordVerificationPage(Context context, String callbackUrl);

    public abstract String generateCardPayCode(TapPayCardPayCodeData data);

    public abstract void getCardPayCode(Context context, String baseUrl, String bearerToken, CardPayCodeCallback cardPayCodeCallback);

    public abstract void showTapPayBarcode(Activity activity, String payCode, String payPrice);

    public abstract void openTapPayDirectPayPage(Context context);

    public abstract void openTapPaySelectCardPage(Context context);

    public abstract void openTapPayWebViewPage(Context context, String url);

    public abstract void openTapPayOnlinePayPage(Context context);

    public abstract void showTapPaySettingDialog(Context context);
}
