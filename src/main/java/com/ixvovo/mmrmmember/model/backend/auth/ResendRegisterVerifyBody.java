/*
 * Body that asks for the registration verification code to be sent again. It carries only the
 * temp_access_token, and its request parameter is an empty Params object built in the constructor.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class ResendRegisterVerifyBody extends BaseParameterBody<ResendRegisterVerifyBody.Params> {

    private String temp_access_token;

    public ResendRegisterVerifyBody(String temp_access_token) {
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
