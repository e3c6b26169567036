package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Login request: the account (mobile) and password, both sent AES-encrypted. No member token yet.
 */
public class LoginBody extends BaseParameterBody<LoginBody.Params> {

    public LoginBody(Params requestParameter) {
        setRequestParameter(requestParameter);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        private String account;
        private String password;

        /**
         * Takes the plain account and stores it encrypted.
         */
        public void setAccount(String plainAccount) {
            this.account = EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), plainAccount);
        }

        public void setPassword(String plainPassword) {
            this.password = EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), plainPassword);
        }
    }
}
