package my.com.elnefen.SSMobileAndroidUtilEngine.common;

import my.com.elnefen.SSMobileUtilEngine.exception.SSError;

/**
 * Results of a fingerprint session started by SSFingerprintHandler.
 */
public interface SSFingerprintHandlerListener {
    void onAuthenticated();

    /** Unrecoverable error; the session is over. The code is the platform error id, or 9955-9957
     *  when startListening finds fingerprint unavailable and starts no session. */
    void onAuthenticationError(SSError error);

    /** A finger was read but not recognised; the session goes on. */
    void onAuthenticationFailed(SSError error);

    /** A hint to show the user (business-typed); the session goes on. */
    void onAuthenticationHelpWarning(SSError error);
}
