/*
 * Declares a login check that returns a boolean and a third-party check that inspects
 * LoginCheckData. A third variant reports its outcome through a listener instead of a return
 * value.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import lib.common.listener.load.WebViewLoadListener;

import com.ixvovo.mmrmbase.model.local.LoginCheckData;

public abstract class BaseLoginCheckerReflectHandler {

    public abstract boolean loginCheck(Context context);

    public abstract void loginCheckWithThirdPartyCheck(Context context, LoginCheckerThirdPartyLoginListener updatePaymentPasswordListener);

    public abstract boolean thirdPartyLoginCheck(Context context, LoginCheckData loginCheckData);

    /**
     * Besides its success and failure methods, this listener inherits every WebViewLoadListener
     * callback, so implementations must provide those too.
     */
    public interface LoginCheckerThirdPartyLoginListener extends WebViewLoadListener {

        void onSuccess();

        void onFailure(boolean showPopup, String message, String errorCode);

    }



}
