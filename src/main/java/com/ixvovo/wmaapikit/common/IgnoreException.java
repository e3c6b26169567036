package com.ixvovo.wmaapikit.common;

/**
 * Ends a request whose response code was already handled (token expired ...), so the callback
 * shows no error for it.
 */
public class IgnoreException extends RuntimeException {

    public IgnoreException() {
        super();
    }
}
