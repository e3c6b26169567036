// Small stand-in for the unserved LINE SDK (com.linecorp.linesdk), written from the callers in
// this project, with only the members they call. There is no LINE app or server to sign in with:
// the login screen closes at once and every login ends cancelled.
package com.linecorp.linesdk;

/**
 * How a login ended.
 */
public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    AUTHENTICATION_AGENT_ERROR,
    SERVER_ERROR,
    NETWORK_ERROR,
    INTERNAL_ERROR
}
