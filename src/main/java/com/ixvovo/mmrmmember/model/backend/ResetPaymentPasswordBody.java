/*
 * Request body whose setters encrypt each password with EncryptHelper.encryptParamsAES as it is
 * set, so the params hold only the encrypted strings. The member token comes from MemberHelper
 * with the application context.
 */
package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Resets a forgotten payment password with the member password; both sent encrypted.
 */
public class ResetPaymentPasswordBody extends BaseParameterBody<ResetPaymentPasswordBody.Params> {

    public ResetPaymentPasswordBody(Params requestParameter) {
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

        private String member_password;
        private String new_payment_password;

        public void setMember_password(String plainMemberPassword) {
            // Each call encrypts again with the BaseMyApplication context, and setting twice
            // replaces the earlier value.
            this.member_password = EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), plainMemberPassword);
        }

        public void setNew_payment_password(String plainNewPaymentPassword) {
            this.new_payment_password = EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), plainNewPaymentPassword);
        }
    }
}
