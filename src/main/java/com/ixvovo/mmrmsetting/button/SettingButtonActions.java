/*
 * Dispatches a tapped setting-home button by its SettingButtonRules id. Profile and password
 * buttons pass their router path to LoginChecker. Service terms navigates directly through
 * ARouter. Wallet and TapPay taps are handed to the screen's callback. Web view and browser
 * buttons are opened with a listener that reports loading to the same callback.
 */
package com.ixvovo.mmrmsetting.button;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import lib.common.listener.load.WebViewLoadListener;

import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmsetting.R;

/**
 * What a setting home button does, by id (SettingButtonRules). The wallet checks and the loading
 * state are the screen's, through the callback.
 */
public class SettingButtonActions extends BaseButtonIdManager {

    public static void handleButtonClick(Context context, ButtonBean button, final SettingButtonCallback callback) {
        // Only the web view and browser cases use this adapter, so no other case triggers
        // onStartLoad or onFinishLoad from here.
        WebViewLoadListener loadListener = new WebViewLoadListener() {
            @Override
            public void onStart() {
                callback.onStartLoad();
            }

            @Override
            public void onFinish() {
                callback.onFinishLoad();
            }
        };
        // These are SettingButtonRules ids, and their numbers mean different things than in
        // MainButtonIds. For example, 5 is service terms here but rate app on the service home, so
        // a button must go to its own screen's dispatcher.
        switch (button.getButton_id()) {
            case SettingButtonRules.BUTTON_ID_MEMBER_PROFILE:
                LoginChecker.loginCheck(context, context.getString(R.string.router_member_profile));
                break;
            case SettingButtonRules.BUTTON_ID_UPDATE_PASSWORD:
                LoginChecker.loginCheck(context, context.getString(R.string.member_router_member_updating_password));
                break;
            case SettingButtonRules.BUTTON_ID_WALLET_SETTING:
                // The wallet and TapPay checks belong to the screen, so only the callback is
                // notified.
                callback.onWalletSettingClick();
                break;
            case SettingButtonRules.BUTTON_ID_TAPPAY_SETTING:
                callback.onTapPaySettingClick();
                break;
            case SettingButtonRules.BUTTON_ID_SERVICE_TERMS:
                ARouter.getInstance().build(context.getString(R.string.router_service_termlist)).navigation(context);
                break;
            case SettingButtonRules.BUTTON_ID_WEB_VIEW:
                openWebView(context, button, loadListener);
                break;
            case SettingButtonRules.BUTTON_ID_BROWSER:
                openBrowser(context, button, loadListener);
                break;
            // Unknown ids do nothing, and the callback is not called.
            default:
                break;
        }
    }

    public interface SettingButtonCallback {
        void onWalletSettingClick();

        void onTapPaySettingClick();

        void onStartLoad();

        void onFinishLoad();
    }
}
