/*
 * Wraps the Facebook Login SDK to request read permissions and report the resulting access token.
 * The constructor registers a callback on the shared LoginManager through its own CallbackManager,
 * and login() then starts the flow. The host activity must pass its onActivityResult through to
 * this helper so the callback can fire. revokePermissions and getCurrentToken act on the SDK's
 * current access token.
 */
package com.ixvovo.mmrmmember.helper;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookException;
import com.facebook.HttpMethod;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Collection;

public class FacebookLoginHelper {

    /**
     * Default read permission. Replace it with setPermissions before calling login.
     */
    private Collection<String> mPermissions = Arrays.asList("public_profile");

    private Activity mActivity;

    private CallbackManager mCallbackManager;

    public FacebookLoginHelper(Activity activity, final FacebookLoginHelperListener callback) {
        mActivity = activity;

        // This manager only sees results forwarded to it through onActivityResult below.
        mCallbackManager = CallbackManager.Factory.create();

        // Success reports the token string and an error calls onFailure, while a cancel reports
        // nothing. A null listener silences every outcome.
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        if (callback != null) {
                            callback.onSuccess(loginResult.getAccessToken().getToken());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * Returns null when no Facebook access token is currently held.
     */
    public static String getCurrentToken() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null ? accessToken.getToken() : null;
    }

    /**
     * Returns this so that calls can be chained after construction or setPermissions.
     */
    public FacebookLoginHelper login() {
        LoginManager.getInstance().logInWithReadPermissions(mActivity, mPermissions);

        return this;
    }

    /**
     * Must be called from the host activity's onActivityResult; without it the registered callback
     * never runs.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void revokePermissions() {
        // Does nothing if AccessToken.getCurrentAccessToken() returns null. Otherwise it sends a DELETE to
        // "/<value>/permissions" and ignores the response.
        if (AccessToken.getCurrentAccessToken() != null) {
            new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    String.format("/%s/permissions", AccessToken.getCurrentAccessToken().getUserId()),
                    null,
                    HttpMethod.DELETE,
                    response -> {
                    }).executeAsync();
        }
    }

    public FacebookLoginHelper setPermissions(Collection<String> permissions) {
        mPermissions = permissions;

        return this;
    }

    /**
     * There is no cancellation method, so callers see neither success nor failure when the user
     * backs out of login.
     */
    public interface FacebookLoginHelperListener {
        void onSuccess(String token);

        void onFailure();
    }
}
