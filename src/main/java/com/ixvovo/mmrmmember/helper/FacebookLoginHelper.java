package com.ixvovo.mmrmmember.helper;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookException;
import com.facebook.HttpMethod;
import com.facebook.a_2;
import com.facebook.d_2;
import com.facebook.e_2;
import com.facebook.h_2;
import com.facebook.login.LoginManager;
import com.facebook.login.l;

import java.util.Arrays;
import java.util.Collection;

/**
 * Wraps the Facebook login flow. The result callback is registered once, in the constructor.
 */
public class FacebookLoginHelper {

    /**
     * Asks only for public_profile unless setPermissions replaces it before login().
     */
    private Collection<String> mPermissions = Arrays.asList("public_profile");

    private Activity mActivity;

    private d_2 mCallbackManager;

    public FacebookLoginHelper(Activity activity, final FacebookLoginHelperListener callback) {
        mActivity = activity;

        mCallbackManager = d_2.a_2.a();

        LoginManager.a().a(mCallbackManager,
                new e_2<l>() {
                    @Override
                    public void onSuccess(l loginResult) {
                        if (callback != null) {
                            callback.onSuccess(loginResult.a().k());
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

    public static String getCurrentToken() {
        return a_2.q().k();
    }

    public FacebookLoginHelper login() {
        LoginManager.a().b(mActivity, mPermissions);

        return this;
    }

    /**
     * Must be called from the host Activity's onActivityResult. Without it the registered callback
     * never fires.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.a(requestCode, resultCode, data);
    }

    public void revokePermissions() {
        // Does nothing if a_2.q() returns null. Otherwise it sends a DELETE to
        // "/<value>/permissions" and ignores the response.
        if (a_2.q() != null) {
            new h_2(
                    a_2.q(),
                    String.format("/%s/permissions", a_2.q().l()),
                    null,
                    HttpMethod.DELETE,
                    response -> {
                    }).b();
        }
    }

    public FacebookLoginHelper setPermissions(Collection<String> permissions) {
        mPermissions = permissions;

        return this;
    }

    public interface FacebookLoginHelperListener {
        void onSuccess(String token);

        void onFailure();
    }
}
