package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks whether the member has set a payment password; fails with MEMBER_PAYMENT_PASSWORD_IS_NOT_EXIST when not.
 */
public class CheckPaymentPasswordBody extends BaseParameterBody<CheckPaymentPasswordBody.Params> {

    public CheckPaymentPasswordBody() {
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
