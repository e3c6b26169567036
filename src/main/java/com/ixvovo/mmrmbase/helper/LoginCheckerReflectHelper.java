/*
 * Decides whether the user counts as logged in and, when a handler is loaded, runs its third-party
 * login check while merging overlapping requests into one. The handler class name comes from a
 * string resource, and the class is created by reflection once, inside the singleton from
 * getInstance(); if that fails, the checks fall back to MemberHelper.isLogin(). In
 * loginCheckWithThirdPartyCheck, the first caller starts the handler's check and later callers
 * only join a shared listener list. The handler's callbacks notify that list, and onFinish clears
 * it.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.annimon.stream.Stream;
import lib.common.listener.load.WebViewLoadListener;
import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;
import com.ixvovo.mmrmbase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 登入檢查 reflect helper
 */

public class LoginCheckerReflectHelper {

    private static volatile LoginCheckerReflectHelper sInstance;
    /**
     * null when the reflective load fails, which switches each public check to its
     * MemberHelper-based fallback.
     */
    private BaseLoginCheckerReflectHandler mBaseLoginCheckerReflectHandler;
    /**
     * Listeners waiting on the in-flight third-party check; loginCheckWithThirdPartyCheck fills
     * it, and only the handler's onFinish callback empties it.
     */
    private List<MMRMLoginRetryListener> mRetryMMRMLoginCallbackList = new ArrayList<>();
    /**
     * True from the moment a handler check is started until its onFinish runs.
     */
    private boolean mIsRetryMMRMLogin;

    private LoginCheckerReflectHelper() {
        try {
            // Any failure to find, construct or cast the class is swallowed and leaves the handler
            // null.
            mBaseLoginCheckerReflectHandler = (BaseLoginCheckerReflectHandler) Class.forName(BaseMyApplication.getContext().getString(R.string.login_checker_reflect)).newInstance();
        } catch (Exception ignored) {
        }
    }

    /**
     * Used when there is no handler: it routes to the logged-in or logged-out destination held by
     * loginCheckData and returns whether the user was logged in.
     */
    private static boolean defaultNavigation(Context context, LoginCheckData loginCheckData) {
        if (MemberHelper.isLogin(context)) {
            loginCheckData.navigationLogin(context);
            return true;
        } else {
            loginCheckData.navigationNonLogin(context);
            return false;
        }
    }

    public static LoginCheckerReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (LoginCheckerReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new LoginCheckerReflectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * @see BaseLoginCheckerReflectHandler#loginCheck(Context)
     */
    public boolean loginCheck(Context context) {
        return mBaseLoginCheckerReflectHandler != null ?
                mBaseLoginCheckerReflectHandler.loginCheck(context) :
                MemberHelper.isLogin(context);
    }

    /**
     * @see BaseLoginCheckerReflectHandler#loginCheckWithThirdPartyCheck(Context, BaseLoginCheckerReflectHandler.LoginCheckerThirdPartyLoginListener)
     */
    public void loginCheckWithThirdPartyCheck(Context context, final MMRMLoginRetryListener mmrmLoginRetryListener) {
        // Delegates with showFailureDialog set to true.
        loginCheckWithThirdPartyCheck(context, mmrmLoginRetryListener, true);
    }

    /**
     * @see BaseLoginCheckerReflectHandler#thirdPartyLoginCheck(Context, LoginCheckData)
     */
    public boolean thirdPartyLoginCheck(Context context, LoginCheckData loginCheckData) {
        return mBaseLoginCheckerReflectHandler != null ?
                mBaseLoginCheckerReflectHandler.thirdPartyLoginCheck(context, loginCheckData) :
                defaultNavigation(context, loginCheckData);
    }

    /**
     * 同一時間只觸發一次第三方登入檢查，期間傳入的 listener 先放入 list，於結果回傳時一併通知
     */
    public void loginCheckWithThirdPartyCheck(final Context context, final MMRMLoginRetryListener mmrmLoginRetryListener, final boolean showFailureDialog) {
        if (mBaseLoginCheckerReflectHandler != null) {
            // The third-party check only runs for a user the handler already considers logged in;
            // otherwise the listener hears onStateNonLogin at once.
            if (loginCheck(context)) {
                // A new handler call starts only when nothing is queued, no check is in flight and
                // a listener was given. Example: caller A arrives with the list empty and the flag
                // false, so the check starts and A is queued. Caller B arrives before onFinish,
                // finds the flag set and is only queued, so both receive the same callbacks.
                if (mRetryMMRMLoginCallbackList.isEmpty() && mmrmLoginRetryListener != null && !mIsRetryMMRMLogin) {
                    mIsRetryMMRMLogin = true;
                    mBaseLoginCheckerReflectHandler.loginCheckWithThirdPartyCheck(context, new BaseLoginCheckerReflectHandler.LoginCheckerThirdPartyLoginListener() {
                        @Override
                        public void onFailure(boolean eMessage, String t, String result) {
                            // Failure only shows a dialog, and only when requested and the context
                            // is not finishing; queued listeners get no state callback for it,
                            // only the later onFinish.
                            if (showFailureDialog && !BrightnessHelper.isFinishing(context)) {
                                Utility.showRequestFailureDialog(context, eMessage, result);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Notifies every queued listener first, then clears the list and drops
                            // the flag so the next call starts a fresh check.
                            Stream.of(mRetryMMRMLoginCallbackList).forEach(retryListener -> {
                                if (retryListener != null) {
                                    retryListener.onFinish();
                                }
                            });
                            mRetryMMRMLoginCallbackList.clear();
                            mIsRetryMMRMLogin = false;
                        }

                        @Override
                        public void onStart() {
                            Stream.of(mRetryMMRMLoginCallbackList).forEach(retryListener -> {
                                if (retryListener != null) {
                                    retryListener.onStart();
                                }
                            });
                        }

                        @Override
                        public void onSuccess() {
                            // Success reaches the listeners as onStateLogin.
                            Stream.of(mRetryMMRMLoginCallbackList).forEach(retryListener -> {
                                if (retryListener != null) {
                                    retryListener.onStateLogin();
                                }
                            });
                        }
                    });
                }
                if (mmrmLoginRetryListener != null) {
                    // Each non-null listener is queued here, including the one whose call just
                    // started the check.
                    mRetryMMRMLoginCallbackList.add(mmrmLoginRetryListener);
                }
            } else if (mmrmLoginRetryListener != null) {
                mmrmLoginRetryListener.onStateNonLogin();
            }
        } else {
            // Without a handler, the answer comes at once from MemberHelper.isLogin(), and no
            // onStart or onFinish is sent.
            if (mmrmLoginRetryListener != null) {
                if (MemberHelper.isLogin(context)) {
                    mmrmLoginRetryListener.onStateLogin();
                } else {
                    mmrmLoginRetryListener.onStateNonLogin();
                }
            }
        }
    }

    /**
     * onStart and onFinish come from WebViewLoadListener, while onStateLogin and onStateNonLogin
     * carry the login result.
     */
    public interface MMRMLoginRetryListener extends WebViewLoadListener {
        void onStateNonLogin();

        void onStateLogin();
    }
}
