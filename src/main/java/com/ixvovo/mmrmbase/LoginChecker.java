/*
 * Gates navigation and status checks on member login. Every entry point first asks MemberHelper
 * whether the member is logged in, and only falls back to the LoginCheckerReflectHelper singleton
 * when not. The loginCheck overloads wrap their arguments in a LoginCheckData and funnel into the
 * LoginCheckData overload. That overload navigates at once when logged in and otherwise hands the
 * data to thirdPartyLoginCheck. Logout clears MemberHelper first and then MemberReflectHelper.
 */
package com.ixvovo.mmrmbase;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;
import com.ixvovo.mmrmnetwork.model.LinkBean;

public class LoginChecker {

    /**
     * A local login answers true without touching the helper; only when that fails does the
     * helper's loginCheck decide the result.
     */
    public static boolean isLogin(Context context) {
        if (MemberHelper.isLogin(context)) {
            return true;
        } else {
            return LoginCheckerReflectHelper.getInstance().loginCheck(context);
        }
    }

    public static boolean loginCheck(Context context, String routerUrl) {
        return loginCheck(context, new LoginCheckData(routerUrl, null, null));
    }

    /**
     * Defaults showLogin to true.
     */
    public static void loginCheckWithThirdPartyCheck(Context context, LoginCheckerReflectHelper.MMRMLoginRetryListener loginRetryListener) {
        loginCheckWithThirdPartyCheck(context, loginRetryListener, true);
    }

    public static void logout(Context context) {
        MemberHelper.logout(context);
        MemberReflectHelper.getInstance().logout(context);
    }

    /**
     * When already logged in, the listener gets onStateLogin synchronously and the helper is never
     * consulted. A null listener is skipped in that branch but passed unchanged to the helper in
     * the other.
     */
    public static void loginCheckWithThirdPartyCheck(Context context, LoginCheckerReflectHelper.MMRMLoginRetryListener loginRetryListener, boolean showLogin) {
        if (MemberHelper.isLogin(context)) {
            if (loginRetryListener != null) {
                loginRetryListener.onStateLogin();
            }
        } else {
            LoginCheckerReflectHelper.getInstance().loginCheckWithThirdPartyCheck(context, loginRetryListener, showLogin);
        }
    }

    public static boolean loginCheck(Context context, String routerUrl, Bundle bundle) {
        return loginCheck(context, new LoginCheckData(routerUrl, bundle, null));
    }

    /**
     * Passes the request code into LoginCheckData; the string-based overloads without it pass null
     * in that slot.
     */
    public static boolean loginCheck(Context context, String routerUrl, Bundle bundle, int requestCode) {
        return loginCheck(context, new LoginCheckData(routerUrl, bundle, requestCode));
    }

    public static boolean loginCheck(Context context, LinkBean linkBean) {
        return loginCheck(context, new LoginCheckData(linkBean));
    }

    public static boolean loginCheck(Context context, Uri uri, SchemeHelper.SchemeLoadListener schemeLoadListener) {
        return loginCheck(context, new LoginCheckData(uri, schemeLoadListener));
    }


    /**
     * For a logged-in member the stored target is opened via navigationLogin and true is returned.
     * Otherwise the return value is whatever thirdPartyLoginCheck reports.
     */
    public static boolean loginCheck(Context context, LoginCheckData loginCheckData) {
        if (MemberHelper.isLogin(context)) {
            loginCheckData.navigationLogin(context);
            return true;
        } else {
           return LoginCheckerReflectHelper.getInstance().thirdPartyLoginCheck(context, loginCheckData);
        }
    }


}
