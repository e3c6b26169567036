package com.ixvovo.mmrm3rdlogin.model;

/**
 * Callbacks of a ThirdPartyLogin login: onStart before the request, then onSuccess with the
 * member access token or onFailure, and onFinish once the request is done.
 */
public interface LoginWithThirdPartyListener {

    void onStart();

    void onSuccess(String memberAccessToken);

    void onFailure(boolean isServerError, String errorCode, String errorMessage);

    void onFinish();
}
