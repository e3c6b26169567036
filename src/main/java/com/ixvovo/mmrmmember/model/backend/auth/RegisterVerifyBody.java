/*
 * Request body for checking a registration verification code. It holds a Params with verify_code
 * and the temp_access_token passed to the constructor, and it returns null as the member access
 * token.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class RegisterVerifyBody extends BaseParameterBody<RegisterVerifyBody.Params> {

    private String temp_access_token;


    public RegisterVerifyBody(Params requestParameter, String temp_access_token) {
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

    public static class Params {

        private String verify_code;

        /**
         * verify_code stays null until this setter is called.
         */
        public void setVerify_code(String verify_code) {
            this.verify_code = verify_code;
        }
    }

}
