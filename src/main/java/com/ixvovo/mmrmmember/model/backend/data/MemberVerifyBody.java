package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Confirms a mobile change with the verify code sent to the new mobile.
 */
public class MemberVerifyBody extends BaseParameterBody<MemberVerifyBody.Params> {

    public MemberVerifyBody(Params requestParameter) {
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

        public void setVerify_code(String verify_code) {
            this.verify_code = verify_code;
        }
    }
}
