// Small stand-in for the unserved LINE SDK (com.linecorp.linesdk), written from the callers in
// this project, with only the members they call. There is no LINE app or server to sign in with:
// the login screen closes at once and every login ends cancelled.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

/**
 * The outcome of a login: the response code, and the credential (success) or the error.
 */
public class LineLoginResult {

    private final LineApiResponseCode mResponseCode;
    private final LineCredential mLineCredential;
    private final LineApiError mErrorData;

    private LineLoginResult(LineApiResponseCode responseCode, LineCredential credential, LineApiError errorData) {
        mResponseCode = responseCode;
        mLineCredential = credential;
        mErrorData = errorData;
    }

    public static LineLoginResult canceled() {
        return new LineLoginResult(LineApiResponseCode.CANCEL, null, new LineApiError("login cancelled"));
    }

    public static LineLoginResult error(LineApiResponseCode responseCode, LineApiError errorData) {
        return new LineLoginResult(responseCode, null, errorData);
    }

    public LineApiResponseCode getResponseCode() {
        return mResponseCode;
    }

    public LineCredential getLineCredential() {
        return mLineCredential;
    }

    public LineApiError getErrorData() {
        return mErrorData;
    }
}
