/*
 * Request body for checking a forgot-password verification code. It pairs a Params holding
 * verify_code with a temp_access_token and returns null for the member access token, so the
 * temporary token travels in its own field instead.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class ForgetPasswordVerifyBody extends BaseParameterBody<ForgetPasswordVerifyBody.Params> {

    /**
     * Set by the constructor and replaceable later through the setter.
     */
    private String temp_access_token;

    public ForgetPasswordVerifyBody(Params requestParameter, String temp_access_token) {
        setRequestParameter(requestParameter);
        setTemp_access_token(temp_access_token);
    }

    public void setTemp_access_token(String temp_access_token) {
        this.temp_access_token = temp_access_token;
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    /**
     * verify_code stays null until setVerify_code is called, because Params declares no
     * constructor that sets it.
     */
    public static class Params {

        private String verify_code;

        public void setVerify_code(String verify_code) {
            this.verify_code = verify_code;
        }
    }

}
