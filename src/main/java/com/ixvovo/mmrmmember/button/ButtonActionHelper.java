package com.ixvovo.mmrmmember.button;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmmember.R;

/**
 * Dispatches the clicks of the member portal and login screen buttons by button id (see
 * MainButtonIds, AccessoryButtonIds, ThirdPartyButtonIds). Facebook login is started by the screen
 * itself, through the callback. Ids without a case do nothing.
 */
public class ButtonActionHelper {

    /**
     * Login screen accessory row.
     */
    public static void onAccessoryButtonClick(Context context, ButtonBean buttonBean) {
        switch (buttonBean.getButton_id()) {
            case AccessoryButtonIds.FORGET_PASSWORD:
                ARouter.getInstance().build(context.getString(R.string.member_router_member_forget_password_sms)).navigation(context);
                break;
            case AccessoryButtonIds.REGISTER:
                ARouter.getInstance().build(context.getString(R.string.member_router_register_required)).navigation(context);
                break;
        }
    }

    /**
     * Third-party section of the login screen.
     */
    public static void onThirdPartyButtonClick(Context context, ButtonBean buttonBean, ButtonActionCallback callback) {
        handleThirdPartyButtonClick(context, buttonBean, callback);
    }

    /**
     * Member portal main buttons.
     */
    public static void handleMainButtonClick(Context context, ButtonBean buttonBean, ButtonActionCallback callback) {
        switch (buttonBean.getButton_id()) {
            case MainButtonIds.LOGIN:
                ARouter.getInstance().build(context.getString(R.string.member_router_member_login)).navigation(context);
                break;
            case MainButtonIds.REGISTER:
                ARouter.getInstance().build(context.getString(R.string.member_router_register_required)).navigation(context);
                break;
            case MainButtonIds.FACEBOOK_LOGIN:
                if (callback != null) {
                    callback.onFacebookLogin();
                }
                break;
        }
    }

    /**
     * Third-party section of the member portal.
     */
    public static void handleThirdPartyButtonClick(Context context, ButtonBean buttonBean, ButtonActionCallback callback) {
        switch (buttonBean.getButton_id()) {
            case ThirdPartyButtonIds.FACEBOOK:
                if (callback != null) {
                    callback.onFacebookLogin();
                }
                break;
        }
    }

    public interface ButtonActionCallback {
        void onFacebookLogin();
    }
}
