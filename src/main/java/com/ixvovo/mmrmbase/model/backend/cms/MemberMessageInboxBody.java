/*
 * Sends an inbox request that carries the logged-in member's access token. Params has no fields,
 * so the token is all this body adds.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for a page of the message inbox of the member.
 */
public class MemberMessageInboxBody extends BaseParameterBody<MemberMessageInboxBody.Params> {

    public MemberMessageInboxBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * The token is read from MemberHelper with the application context on each call, not at
     * construction. A token that changes after the body is built is therefore the one returned.
     */
    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {
    }
}
