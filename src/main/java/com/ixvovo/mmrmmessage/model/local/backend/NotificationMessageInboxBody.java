/*
 * Request body for one page of the notification inbox. The constructor stores a Params object
 * holding the offset as the request parameter, then records the member token through the
 * BaseParameterBody setters.
 */
package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for one page of the member's notification inbox, from offset on.
 */
public class NotificationMessageInboxBody extends BaseParameterBody<NotificationMessageInboxBody.Params> {

    public NotificationMessageInboxBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        /**
         * Start position of the page. It has no getter and is only carried inside the Params
         * object.
         */
        private int offset;

        public Params(int offset) {
            this.offset = offset;
        }
    }
}
