/*
 * Request body that sets a new password. It pairs a Params holding the encrypted new password with
 * the temp_access_token and returns null as the member access token.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class ResetPasswordBody extends BaseParameterBody<ResetPasswordBody.Params> {

    private String temp_access_token;

    public ResetPasswordBody(Params requestParameter, String temp_access_token) {
        setTemp_access_token(temp_access_token);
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

        private String new_password;

        /**
         * Encrypts on assignment, so new_password never holds plain text. Pass the plain password
         * here: a value that is already encrypted would be encrypted a second time.
         */
        public void setNew_password(String plainNewPassword) {
            this.new_password = EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), plainNewPassword);
        }

    }

}
