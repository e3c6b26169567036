package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the logged-in member's card (card number and other card info); no parameters.
 */
public class GetMemberCardBody extends BaseParameterBody<GetMemberCardBody.Params> {

    public GetMemberCardBody() {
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
