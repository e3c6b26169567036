/*
 * Request body for the member profile call: it has no parameters, and the constructor passes the
 * given token to setMemberAccessToken.
 */
package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Needs only the member token.
 */
public class GetMemberProfileBody extends BaseParameterBody<Object> {

    public GetMemberProfileBody(String memberAccessToken) {
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }
}
