/*
 * Request body that changes the mobile number used during registration. It pairs a Params holding
 * the encrypted number with the temp_access_token and returns null as the member access token.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class UpdateRegisterMobileBody extends BaseParameterBody<UpdateRegisterMobileBody.Params> {

    private String temp_access_token;

    public UpdateRegisterMobileBody(Params requestParameter, String temp_access_token) {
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

        private String mobile;

        /**
         * Encrypts on assignment with the context from BaseMyApplication, so mobile never holds
         * the plain number. Passing a value that is already encrypted would encrypt it a second
         * time.
         */
        public void setMobile(String plainMobile) {
            this.mobile = EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), plainMobile);
        }
    }

}
