/*
 * Dispatches a tapped service-home button by its numeric id to its action. The screen supplies one
 * ServiceButtonListener. FAQ taps go straight to that listener. Config-based and web actions
 * report their loading start and finish through it. Both public entry points feed the same private
 * dispatcher, so a main-list button and a bottom-bar button with the same id behave identically.
 */
package com.ixvovo.mmrmservice.button;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import lib.common.listener.load.WebViewLoadListener;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.helper.ConfigHandler;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmservice.R;

/**
 * What a service home button does, by id (MainButtonIds). The FAQ and the loading state are left
 * to the screen through the listener.
 */
public class ButtonActionHelper extends BaseButtonIdManager {

    /**
     * Kept separate from handleBottomButton for callers; the two currently act the same.
     */
    public static void handleMainButton(Context context, ButtonBean button, ServiceButtonListener listener) {
        handleButton(context, button, listener);
    }

    public static void handleBottomButton(Context context, ButtonBean button, ServiceButtonListener listener) {
        handleButton(context, button, listener);
    }

    /**
     * The one screen listener is wrapped in two adapters because ConfigHandler and the web helpers
     * each expect their own listener type. Both adapters forward start to onStartLoad and finish
     * to onFinishLoad, so the screen sees one loading signal whatever the source.
     */
    private static void handleButton(Context context, ButtonBean button, final ServiceButtonListener listener) {
        ConfigHandler.ConfigHandlerLoadListener loadListener = new ConfigHandler.ConfigHandlerLoadListener() {
            @Override
            public void onStartLoad() {
                listener.onStartLoad();
            }

            @Override
            public void onFinishLoad() {
                listener.onFinishLoad();
            }
        };
        WebViewLoadListener webViewLoadListener = new WebViewLoadListener() {
            @Override
            public void onStart() {
                listener.onStartLoad();
            }

            @Override
            public void onFinish() {
                listener.onFinishLoad();
            }
        };
        // Example: id 3 goes to ConfigHandler with CONFIG_CUSTOMER_SERVICE and the config adapter,
        // while id 97 opens the button's web view with the web adapter. Ids 1 and 2 load nothing
        // through these adapters, so the listener gets no start or finish from them.
        switch (button.getButton_id()) {
            case MainButtonIds.BUTTON_ID_FAQ:
                listener.onFAQClick();
                break;
            case MainButtonIds.BUTTON_ID_SERVICE_TERMS:
                // Service terms navigates by a router path read from a string resource, with no
                // loading callbacks.
                ARouter.getInstance().build(context.getString(R.string.router_service_termlist)).navigation(context);
                break;
            case MainButtonIds.BUTTON_ID_CUSTOMER_SERVICE:
                ConfigHandler.handleConfig(context, ConfigHandler.CONFIG_CUSTOMER_SERVICE, loadListener);
                break;
            case MainButtonIds.BUTTON_ID_FEEDBACK:
                ConfigHandler.handleConfig(context, ConfigHandler.CONFIG_FEEDBACK, loadListener);
                break;
            case MainButtonIds.BUTTON_ID_RATE_APP:
                ConfigHandler.handleConfig(context, ConfigHandler.CONFIG_RATE_APP, loadListener);
                break;
            case MainButtonIds.BUTTON_ID_FEEDBACK_EMAIL:
                ConfigHandler.handleConfig(context, ConfigHandler.CONFIG_FEEDBACK_EMAIL_ONLY, loadListener);
                break;
            // The whole button is passed on here, while the config cases get only a constant.
            case MainButtonIds.BUTTON_ID_WEB_VIEW:
                openWebView(context, button, webViewLoadListener);
                break;
            case MainButtonIds.BUTTON_ID_BROWSER:
                openBrowser(context, button, webViewLoadListener);
                break;
            // Any id outside MainButtonIds does nothing, and the listener is not called.
            default:
                break;
        }
    }

    /**
     * What the screen does for a button: open the FAQ, show and hide its progress.
     */
    public interface ServiceButtonListener {
        void onFAQClick();

        /**
         * Reached through both adapters, for config and web actions alike.
         */
        void onStartLoad();

        void onFinishLoad();
    }
}
