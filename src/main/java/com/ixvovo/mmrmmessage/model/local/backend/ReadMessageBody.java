/*
 * Request body that marks a message as read. The constructor stores a Params object with the
 * message id and type as the request parameter, then records the member token through the
 * BaseParameterBody setters.
 */
package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Marks one message of the member as read.
 */
public class ReadMessageBody extends BaseParameterBody<ReadMessageBody.Params> {

    public ReadMessageBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        /**
         * Both values go out exactly as passed. Nothing here checks them.
         */
        private int message_id;
        private int type;

        public Params(int message_id, int type) {
            this.message_id = message_id;
            this.type = type;
        }
    }
}
