/*
 * Adapts Base_API to this app. It supplies the application context, the debug flag and the reflect
 * class name from string resources. Every response code is passed to
 * defaultMMRMResponseCodeHandler, which acts only on the two token-failure codes and ignores all
 * others.
 */
package com.ixvovo.mmrmbase.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.network.Base_API;

public class MMRMBase_API extends Base_API {

    // On an invalid token: log out, show the message and route back to home
    public static void defaultMMRMResponseCodeHandler(String code, String message) {
        // Only these two codes force a logout. Any other code returns without doing anything.
        if (TextUtils.equals(code, "TOKEN_IS_EXPIRED") || TextUtils.equals(code, "TOKEN_IS_NOT_EXIST")) {
            // The last activity is used both to log out and to host the dialog, so it must be
            // non-null when a token error arrives.
            Activity activity = BaseMyApplication.getLastActivity();
            MemberHelper.logout(activity);
            // Logout runs on the caller's thread. The dialog is posted to the UI thread because
            // this handler can be reached from a background thread.
            activity.runOnUiThread(() -> {
                Utility.showCommonDialog(activity, message, v -> {
                    Postcard routerRequest = ARouter.getInstance()
                            .build(BaseMyApplication.getContext().getString(R.string.router_home_home));
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing home activity and
                    // finishes the activities above it, instead of stacking a new home screen.
                    routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    routerRequest.navigation(activity);
                });
            });
        }
    }

    @Override
    protected Context getContext() {
        return BaseMyApplication.getContext();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return BaseMyApplication.getContext().getString(R.string.network_reflect);
    }

    @Override
    protected void handleResponseCode(String responseCode, String message) {
        defaultMMRMResponseCodeHandler(responseCode, message);
    }

    @Override
    protected boolean isDebug() {
        return BuildConfigManager.isDebug();
    }
}
