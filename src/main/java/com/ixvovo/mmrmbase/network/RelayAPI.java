/*
 * Builds relay API calls on BaseMMRMRetrofitBuilder. It turns each BaseRelayResponse into either a
 * success or an error before the callback sees it. toSubscribe runs the request on the IO
 * scheduler, checks the response code in map, and delivers results on the Android main thread.
 * "C01" passes the response through. The two token codes call forceLogout and throw
 * IgnoreException. Any other code throws an ApiException carrying the code and message.
 */
package com.ixvovo.mmrmbase.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;
import com.ixvovo.mmrmnetwork.network.BaseMMRMRetrofitBuilder;
import com.ixvovo.wmaapikit.common.ApiException;
import com.ixvovo.wmaapikit.common.IgnoreException;

import io.reactivex.Observable;

public class RelayAPI extends BaseMMRMRetrofitBuilder {

    // Logs out, shows the message and routes back to home
    protected void forceLogout(String message) {
        // Same flow as MMRMBase_API.defaultMMRMResponseCodeHandler, but it checks no code. The
        // caller decides when a logout is needed.
        Activity activity = BaseMyApplication.getLastActivity();
        MemberHelper.logout(activity);
        // toSubscribe calls this from its map step on an IO thread, so the dialog has to be posted
        // to the UI thread.
        activity.runOnUiThread(() -> {
            Utility.showCommonDialog(activity, message, v -> {
                Postcard routerRequest = ARouter.getInstance()
                        .build(BaseMyApplication.getContext().getString(R.string.router_home_home));
                routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                routerRequest.navigation(activity);
            });
        });
    }

    @Override
    protected Context getBaseContext() {
        return BaseMyApplication.getContext();
    }

    @Override
    protected boolean getBaseDebug() {
        return BuildConfigManager.isDebug();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return BaseMyApplication.getContext().getString(R.string.network_reflect);
    }

    protected <T> void toSubscribe(Observable<? extends BaseRelayResponse> observable, ApiCallbackWrapper callback) {
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(response -> {
                    String code = response.getRc();

                    // Debug builds append the detail on a second line, for example "Failed" and
                    // "detail" become "Failed\ndetail". Release builds show only the rm text.
                    String message = BuildConfigManager.isDebug() ?
                            String.format("%s\n%s", response.getRm(), response.getRmDetail()) :
                            response.getRm();

                    // "C01" is the only success code. Every other code throws inside map, which
                    // sends the stream to the callback's error path instead of its success path.
                    switch (code) {
                        case "C01":
                            break;
                        case "TOKEN_IS_EXPIRED":
                        case "TOKEN_IS_NOT_EXIST":
                            forceLogout(message);
                            // Throwing after forceLogout stops the response from reaching the
                            // callback as a success. The logout and dialog have already been
                            // scheduled by then.
                            throw new IgnoreException();

                        default:
                            throw new ApiException(code, message);
                    }

                    // Reached only for "C01", so the callback receives the response unchanged.
                    return response;
                })
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
