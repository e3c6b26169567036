package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the member's referral information (how many friends registered with the code); no parameters.
 */
public class GetReferrInformationBody extends BaseParameterBody<GetReferrInformationBody.Params> {

    public GetReferrInformationBody() {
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
