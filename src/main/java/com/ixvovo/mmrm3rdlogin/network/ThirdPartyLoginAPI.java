/*
 * A singleton client for the third-party login endpoints. The Base_API hooks for context, reflect
 * class name, server URL and debug flag all read from the static ThirdPartyLogin configuration.
 * Each login method passes its body through encrypt, builds the call on one shared Retrofit query
 * interface and hands it to toSubscribe along with the caller's callback. Response codes go to
 * ThirdPartyLogin's special-RC listener when one is registered.
 */
package com.ixvovo.mmrm3rdlogin.network;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithExternalMemberBody;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithProviderBody;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithThirdCRMDataBody;
import com.ixvovo.mmrmnetwork.network.Base_API;

public class ThirdPartyLoginAPI extends Base_API {

    /**
     * volatile makes sure that a thread reading a non-null instance in getInstance's unlocked
     * first check sees a fully constructed object.
     */
    private static volatile ThirdPartyLoginAPI instance = null;

    /**
     * The query interface is created once, while the singleton is being constructed, so whatever
     * retrofitBuilder reads at that moment stays fixed for the life of the process.
     */
    private ThirdPartyLoginQuery mThirdPartyLoginQuery = retrofitBuilder().build().create(ThirdPartyLoginQuery.class);

    private ThirdPartyLoginAPI(){
    }

    public static ThirdPartyLoginAPI getInstance(){
        if (instance == null){
            synchronized (ThirdPartyLoginAPI.class){
                // Two threads can both pass the first check, so the second check under the lock
                // lets only the first of them construct the instance.
                if (instance == null){
                    instance = new ThirdPartyLoginAPI();
                }
            }
        }
        return instance;
    }

    @Override
    protected Context getContext() {
        return ThirdPartyLogin.getApplicationContext();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return ThirdPartyLogin.getNetworkReflectClassName();
    }

    @Override
    protected String getServerUrl() {
        return ThirdPartyLogin.getAPIUrl();
    }

    @Override
    protected boolean isDebug() {
        return ThirdPartyLogin.isDebug();
    }

    @Override
    protected void handleResponseCode(String responseCode, String message) {
        // When no listener is registered, the response code and message are dropped here.
        if (ThirdPartyLogin.getSpecialRCListener() != null) {
            ThirdPartyLogin.getSpecialRCListener().onHandleSpecialRC(responseCode, message);
        }
    }

    public void loginWithProvider(LoginWithProviderBody loginWithProviderBody, ApiCallbackWrapper callback) {
        toSubscribe(mThirdPartyLoginQuery.loginWithProvider(encrypt(loginWithProviderBody)), callback);
    }

    public void loginWithExternalMember(LoginWithExternalMemberBody loginWithExternalMemberBody, ApiCallbackWrapper callback) {
        toSubscribe(mThirdPartyLoginQuery.loginWithExternalMember(encrypt(loginWithExternalMemberBody)), callback);
    }

    @Deprecated
    public void loginWithThirdCRMData(LoginWithThirdCRMDataBody loginWithThirdCRMDataBody, ApiCallbackWrapper callback) {
        toSubscribe(mThirdPartyLoginQuery.loginWithThirdCRMData(encrypt(loginWithThirdCRMDataBody)), callback);
    }
}
