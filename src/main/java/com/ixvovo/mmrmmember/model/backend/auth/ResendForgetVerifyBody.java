/*
 * Body that asks for the forgot-password code to be sent again. It carries only the
 * temp_access_token, and its request parameter is an empty Params object.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class ResendForgetVerifyBody extends BaseParameterBody<ResendForgetVerifyBody.Params> {

    private String temp_access_token;

    /**
     * Builds the empty Params itself, so callers supply only the token.
     */
    public ResendForgetVerifyBody(String temp_access_token) {
        Params requestParameter = new Params();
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
     * Params has no fields, so the request parameter carries no values.
     */
    public class Params {
    }

}
