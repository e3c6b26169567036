/*
 * Body that asks for the login verification code to be sent again. It holds the temp_access_token
 * and an empty Params created in the constructor, and it returns null as the member access token.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class ResendLoginVerifyBody extends BaseParameterBody<ResendLoginVerifyBody.Params> {

    private String temp_access_token;


    public ResendLoginVerifyBody(String temp_access_token) {
        this.temp_access_token = temp_access_token;
        setRequestParameter(new Params());
    }

    public void setTemp_access_token(String temp_access_token) {
        this.temp_access_token = temp_access_token;
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    /**
     * Params has no fields, so the request parameter carries no values.
     */
    public static class Params {
    }

}
