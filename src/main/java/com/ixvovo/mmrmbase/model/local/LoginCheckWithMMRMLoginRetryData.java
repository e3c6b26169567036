/*
 * Pairs a login-retry listener with a flag for whether a failure message should be shown. The
 * one-argument constructor sets the flag to true, so only the two-argument constructor or the
 * setter can turn the message off.
 */
package com.ixvovo.mmrmbase.model.local;

import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;

public class LoginCheckWithMMRMLoginRetryData {

    /**
     * The listener type belongs to LoginCheckerReflectHelper; this class only holds the reference
     * and never calls it.
     */
    private LoginCheckerReflectHelper.MMRMLoginRetryListener loginRetryListener;
    private boolean showFailureMessage;

    public LoginCheckWithMMRMLoginRetryData(LoginCheckerReflectHelper.MMRMLoginRetryListener loginRetryListener) {
        this.loginRetryListener = loginRetryListener;
        this.showFailureMessage = true;
    }

    public LoginCheckWithMMRMLoginRetryData(LoginCheckerReflectHelper.MMRMLoginRetryListener loginRetryListener, boolean showFailureMessage) {
        this.loginRetryListener = loginRetryListener;
        this.showFailureMessage = showFailureMessage;
    }

    public LoginCheckerReflectHelper.MMRMLoginRetryListener getLoginRetryListener() {
        return loginRetryListener;
    }

    public boolean isShowFailureMessage() {
        return showFailureMessage;
    }

    public void setLoginRetryListener(LoginCheckerReflectHelper.MMRMLoginRetryListener loginRetryListener) {
        this.loginRetryListener = loginRetryListener;
    }

    public void setShowFailureMessage(boolean showFailureMessage) {
        this.showFailureMessage = showFailureMessage;
    }
}
