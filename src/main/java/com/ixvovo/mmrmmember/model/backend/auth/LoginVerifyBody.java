/*
 * Request body for checking a login verification code. It carries a Params holding verify_code and
 * a temp_access_token, and it reports no member access token. The constructor assigns the token
 * field directly, which has the same effect as calling setTemp_access_token.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class LoginVerifyBody extends BaseParameterBody<LoginVerifyBody.Params> {

    private String temp_access_token;

    public LoginVerifyBody(Params requestParameter, String temp_access_token) {
        this.temp_access_token = temp_access_token;
        setRequestParameter(requestParameter);
    }

    public void setTemp_access_token(String temp_access_token) {
        this.temp_access_token = temp_access_token;
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        private String verify_code;

        /**
         * This is the only constructor, so every Params is created with a code. The setter can
         * replace that code later.
         */
        public Params(String verify_code) {
            this.verify_code = verify_code;
        }

        public void setVerify_code(String verify_code) {
            this.verify_code = verify_code;
        }

    }

}
