package com.wowprimeapp.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

/**
 * The host's part of Facebook sign-in: on a device the Facebook app or its web page signs the person in and hands the app
 * an access token; here the person signs in at once and the registered callback gets a token
 * ({@link #TOKEN} followed by the app's id). Registered in robolectric.properties.
 */
@Implements(LoginManager.class)
public class ShadowFacebookLogin {
    public static final String TOKEN = "facebook-token-";
    /** The callback of the screen that signs in (the one registered last). */
    private static FacebookCallback<LoginResult> callback;

    @Implementation
    protected void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ShadowFacebookLogin.callback = callback;
    }

    @Implementation
    protected void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String appId = activity.getPackageName();
        AccessToken token = new AccessToken(TOKEN + appId, appId, "10001", permissions, Collections.emptyList(),
                Collections.emptyList(), AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, new Date(), null);
        LoginResult result = new LoginResult(token, new HashSet<>(permissions), Collections.emptySet());
        FacebookCallback<LoginResult> signedIn = callback;
        new Handler(Looper.getMainLooper()).post(() -> signedIn.onSuccess(result));
    }
}
