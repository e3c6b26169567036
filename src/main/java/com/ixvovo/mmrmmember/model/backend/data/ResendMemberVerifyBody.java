package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Resends the verify code of a pending mobile change to the new mobile; no parameters.
 */
public class ResendMemberVerifyBody extends BaseParameterBody<ResendMemberVerifyBody.Params> {

    public ResendMemberVerifyBody() {
        setRequestParameter(new Params());
    }

    /**
     * The stored member token, read when the body is built.
     */
    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {
    }
}
