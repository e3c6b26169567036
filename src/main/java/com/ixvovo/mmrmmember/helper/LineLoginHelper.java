/*
 * Starts LINE Login for a channel and turns the returned result into listener calls. login()
 * launches the SDK's login activity with REQUEST_CODE and the profile scope. The host activity
 * must forward onActivityResult here, where the result is reported as success with an access
 * token, as a cancellation, or as a failure with error data.
 */
package com.ixvovo.mmrmmember.helper;

import android.app.Activity;
import android.content.Intent;

import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.Collections;
import java.util.List;

public class LineLoginHelper {

    /**
     * Used both to start the login activity and to pick out its result in onActivityResult, so it
     * must not clash with the host activity's other request codes.
     */
    public static final int REQUEST_CODE = 100;
    private Activity mActivity;
    private String mChannelId;
    private LineLoginListener mLineLoginListener;
    private List<Scope> mScopeList = Collections.singletonList(Scope.PROFILE);

    public LineLoginHelper(Activity activity, String channelId, LineLoginListener listener) {
        this.mActivity = activity;
        this.mLineLoginListener = listener;
        this.mChannelId = channelId;
    }

    public LineLoginHelper login() {
        Intent loginIntent = LineLoginApi.getLoginIntent(
                mActivity,
                mChannelId,
                new LineAuthenticationParams.Builder()
                        .scopes(mScopeList)
                        .build());
        mActivity.startActivityForResult(loginIntent, REQUEST_CODE);
        return this;
    }

    /**
     * Results with any other request code are ignored, so the host can forward all of its results
     * here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            LineLoginResult loginResultFromIntent = LineLoginApi.getLoginResultFromIntent(data);
            switch (loginResultFromIntent.getResponseCode()) {
                case SUCCESS:
                    LineCredential lineCredential = loginResultFromIntent.getLineCredential();
                    // A success that carries no credential calls no listener method.
                    if (lineCredential != null) {
                        mLineLoginListener.onLoginSuccess(lineCredential.getAccessToken().getTokenString());
                    }
                    break;
                case CANCEL:
                    mLineLoginListener.onLoginCancel();
                    break;
                // Every response code other than SUCCESS and CANCEL counts as a failure and passes
                // along the string form of the error data.
                default:
                    String errorData = loginResultFromIntent.getErrorData().toString();
                    mLineLoginListener.onLoginFailed(errorData);
                    break;
            }
        }
    }
}
