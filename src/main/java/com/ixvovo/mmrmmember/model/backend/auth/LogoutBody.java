/*
 * Passed to MemberAPI.logout, which encrypts it; the token comes from MemberHelper each time it is
 * asked for, not from construction.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Logs out the stored member token; no parameters.
 */
public class LogoutBody extends BaseParameterBody<LogoutBody.Params> {

    public LogoutBody() {
        // An empty Params is set rather than none.
        setRequestParameter(new Params());
    }

    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {
    }
}
