package com.ixvovo.mmrmbase;

/**
 * Outcome of a request a helper makes for its caller: onStart before it is sent, then onSuccess
 * with the result or onFailure, then onRequestDone.
 */
public interface ResultCallback<T> {
    void onStart();

    void onSuccess(T result);

    /**
     * isApiFailure: the server answered with an error code (code, message); false for a network
     * failure.
     */
    void onFailure(boolean isApiFailure, String code, String message);

    void onRequestDone();
}
