package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Starts a mobile change: the new mobile and the member password, both sent encrypted.
 */
public class UpdateMemberMobileBody extends BaseParameterBody<UpdateMemberMobileBody.Params> {

    public UpdateMemberMobileBody(Params requestParameter) {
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

        private String mobile;
        private String password;

        public void setMobile(String plainMobile) {
            this.mobile = EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), plainMobile);
        }

        public void setPassword(String plainPassword) {
            this.password = EncryptHelper.encryptParamsAES(BaseMyApplication.getContext(), plainPassword);
        }
    }
}
