package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;

import com.ixvovo.mmrmbase.model.local.CardPayCodeData;

/**
 * The TS Bank wallet (named by tswallet_reflect, used through TSWalletReflectHelper): its screens,
 * the pay code of a card and whether the member has bound a card.
 */
public abstract class BaseTSWalletReflectHelper {

    public abstract void getCardPayCode(Context context, String cardToken, String paymentPassword, CardPayCodeCallback callback);

    public abstract String generateCardPayCode(CardPayCodeData cardPayCodeData);

    public abstract void isBindCard(Context context, IsBindCardCallback callback);

    public abstract void openWalletCardListPage(Context context);

    public abstract void openWalletSelectCardPage(Context context);

    public abstract void openWalletManageCardPage(Context context);

    public abstract void openPaymentPasswordVerificationPage(Context context, String routePath);

    public abstract void openCardPayPage(Activity activity, String position);

    public abstract void showWalletBarcode(Activity activity, String cardToken, String cardNumber);

    public abstract void showWalletSettingDialog(Context context);

    public interface CardPayCodeCallback {
        void onStartLoad();

        void onSuccess(CardPayCodeData cardPayCodeData);

        void onFailure();

        void onFinishLoad();
    }

    public interface IsBindCardCallback {
        void onStartLoad();

        void onBindCard();

        void onNotBindCard();

        void onFinishLoad();
    }
}
