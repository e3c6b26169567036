package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Changes the payment password: the old and the new one, both sent encrypted.
 */
public class UpdatePaymentPasswordBody extends BaseParameterBody<UpdatePaymentPasswordBody.Params> {

    public UpdatePaymentPasswordBody(Params requestParameter) {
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

        private String old_password;
        private String new_password;

        public void setOld_password(String plainOldPassword) {
            this.old_password = EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), plainOldPassword);
        }

        public void setNew_password(String plainNewPassword) {
            this.new_password = EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), plainNewPassword);
        }
    }
}
