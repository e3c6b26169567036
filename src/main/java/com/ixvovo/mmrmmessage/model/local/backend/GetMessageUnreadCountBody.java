/*
 * Request body for the unread count: the constructor stores the token through
 * setMemberAccessToken, while the overridden getter returns null.
 */
package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Needs only the member token.
 */
public class GetMessageUnreadCountBody extends BaseParameterBody<Object> {

    public GetMessageUnreadCountBody(String memberAccessToken) {
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }
}
