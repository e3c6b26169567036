package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Sets a new payment password with the verify code sent by sendPaymentPasswordUpdateVerifyCode.
 */
public class UpdatePaymentPasswordVerifyBody extends BaseParameterBody<UpdatePaymentPasswordVerifyBody.Params> {

    public UpdatePaymentPasswordVerifyBody(Params requestParameter) {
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

        private String verify_code;
        private String new_password;

        /**
         * The new password is stored encrypted.
         */
        public Params(String verify_code, String plainNewPassword) {
            this.verify_code = verify_code;
            this.new_password = EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), plainNewPassword);
        }
    }
}
