// Small stand-in for the unserved LINE SDK (com.linecorp.linesdk), written from the callers in
// this project, with only the members they call. There is no LINE app or server to sign in with:
// the login screen closes at once and every login ends cancelled.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

/**
 * Starts a LINE login ({@link LineAuthenticationActivity}) and reads its result.
 */
public final class LineLoginApi {

    static final String EXTRA_CHANNEL_ID = "com.linecorp.linesdk.auth.channel_id";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        Intent intent = new Intent(context, LineAuthenticationActivity.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        return intent;
    }

    /**
     * The result of the login screen: cancelled when it returned no data (the user backed out),
     * an internal error when it returned something this stand-in cannot read.
     */
    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return LineLoginResult.canceled();
        }
        return LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR,
                new LineApiError("LINE login is not available"));
    }
}
