// Small stand-in for the unserved LINE SDK (com.linecorp.linesdk), written from the callers in
// this project, with only the members they call. There is no LINE app or server to sign in with:
// the login screen closes at once and every login ends cancelled.
package com.linecorp.linesdk;

/**
 * What went wrong in a failed login.
 */
public class LineApiError {

    private final String mMessage;

    public LineApiError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "LineApiError{message='" + mMessage + "'}";
    }
}
