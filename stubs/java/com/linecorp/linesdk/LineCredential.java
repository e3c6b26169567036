// Small stand-in for the unserved LINE SDK (com.linecorp.linesdk), written from the callers in
// this project, with only the members they call. There is no LINE app or server to sign in with:
// the login screen closes at once and every login ends cancelled.
package com.linecorp.linesdk;

/**
 * The credential of a successful login.
 */
public class LineCredential {

    private final LineAccessToken mAccessToken;

    public LineCredential(LineAccessToken accessToken) {
        mAccessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return mAccessToken;
    }
}
