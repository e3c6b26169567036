package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Sets the member's first payment password (sent encrypted).
 */
public class InitPaymentPasswordBody extends BaseParameterBody<InitPaymentPasswordBody.Params> {

    public InitPaymentPasswordBody(Params requestParameter) {
        setRequestParameter(requestParameter);
    }

    /**
     * The stored member token, read when the body is built.
     */
    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {

        private String password;

        public void setPassword(String plainPassword) {
            this.password = EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), plainPassword);
        }
    }
}
