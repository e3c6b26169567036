package com.ixvovo.mmrmmember.helper;

/**
 * Outcome of a LINE login started by LineLoginHelper.
 */
public interface LineLoginListener {

    /**
     * @param accessToken the LINE access token
     */
    void onLoginSuccess(String accessToken);

    void onLoginCancel();

    /**
     * @param errorData the LINE SDK's error data as text
     */
    void onLoginFailed(String errorData);
}
