package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Sends a verify code to the member's mobile for resetting the payment password; no parameters.
 */
public class SendPaymentPasswordUpdateVerifyCodeBody extends BaseParameterBody<SendPaymentPasswordUpdateVerifyCodeBody.Params> {

    public SendPaymentPasswordUpdateVerifyCodeBody() {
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
