/*
 * Maps the hooks of BaseMMRMRetrofitBuilder onto its own getContext and isDebug, adds an optional
 * response cache, and funnels API observables through toSubscribe. toSubscribe runs the call on
 * the io scheduler and checks each BaseResponse's code. C01 passes the response through, token
 * codes end in an IgnoreException, and any other code ends in an ApiException carrying the code
 * and message. Results reach the callback on the Android main thread, and subclasses decide how
 * token problems are handled through handleResponseCode.
 */
package com.ixvovo.mmrmnetwork.network;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.network.cache.APICacheInterceptor;
import com.ixvovo.wmaapikit.common.ApiException;
import com.ixvovo.wmaapikit.common.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

public abstract class Base_API extends BaseMMRMRetrofitBuilder {
    @Override
    protected Context getBaseContext() {
        return getContext();
    }

    @Override
    protected boolean getBaseDebug() {
        return isDebug();
    }

    /**
     * 建立 cache interceptor
     */
    @Override
    protected OkHttpClient.Builder okhttpBuilder() {
        OkHttpClient.Builder okhttpBuilder = super.okhttpBuilder();

        // Starts as true, so the cache interceptor is added only when the helper loads and its
        // isAPICacheDisable() reports false.
        boolean disableApiCache = true;
        try {
            Class<?> aClass = Class.forName(getNetworkReflectClassName());
            BaseNetworkReflectHelper baseNetworkReflectHelper = (BaseNetworkReflectHelper) aClass.newInstance();
            disableApiCache = baseNetworkReflectHelper.isAPICacheDisable();
        } catch (Exception ignore) {

        }

        if (!disableApiCache) {
            // Added as an application interceptor, so a cache hit returns before any network call
            // is made.
            okhttpBuilder.addInterceptor(APICacheInterceptor.getInterceptor());
        }
        return okhttpBuilder;
    }

    /**
     * This form always passes isAutoHandler as true, so token codes reach handleResponseCode.
     */
    protected <T> void toSubscribe(Observable<? extends BaseResponse<T>> observable, ApiCallbackWrapper apiCallback) {
        toSubscribe(observable, apiCallback, true);
    }

    /**
     * 統一處理 Server response 回傳
     *
     * @param observable    @Server call response observable
     * @param apiCallback   @call back
     * @param isAutoHandler @內部 request token 直接處理，方便使用
     */
    protected <T> void toSubscribe(Observable<? extends BaseResponse<T>> observable, ApiCallbackWrapper apiCallback, boolean isAutoHandler) {
        observable
                .subscribeOn(Schedulers.io())
                .map(baseResponse -> {
                    String rc = baseResponse.getRc();
                    String rm;
                    // In debug builds, rmDetail is appended on a second line, for example
                    // "Failed\ndetail text".
                    if (isDebug()) {
                        rm = String.format("%s\n%s", baseResponse.getRm(), baseResponse.getRmDetail());
                    } else {
                        rm = baseResponse.getRm();
                    }
                    // A null rc makes the String switch throw NullPointerException, which map
                    // turns into an error for the callback like the exceptions below.
                    switch (rc) {
                        case C01:
                            return baseResponse;
                        case TOKEN_IS_EXPIRED:
                        case TOKEN_IS_NOT_EXIST:
                            if (isAutoHandler) {
                                handleResponseCode(rc, rm);
                            }
                            // Thrown whether or not the code was auto-handled, so the stream
                            // always ends in an error the callback can tell apart from
                            // ApiException.
                            throw new IgnoreException();
                        default:
                            throw new ApiException(rc, rm);
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    protected abstract Context getContext();

    /**
     * Runs on an io thread inside map, before observeOn moves delivery to the main thread.
     */
    protected abstract void handleResponseCode(String rc, String rm);

    protected abstract boolean isDebug();
}
