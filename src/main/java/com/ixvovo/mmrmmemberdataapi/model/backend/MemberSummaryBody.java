/*
 * Request body for the member summary call, with no parameters; the constructor passes the given
 * token to setMemberAccessToken.
 */
package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Needs only the member token.
 */
public class MemberSummaryBody extends BaseParameterBody<Object> {

    public MemberSummaryBody(String memberAccessToken) {
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }
}
