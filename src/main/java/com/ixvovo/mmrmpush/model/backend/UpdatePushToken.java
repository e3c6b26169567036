/*
 * Wraps the push token update: the action to take, the device push token and, optionally, the
 * member access token.
 */
package com.ixvovo.mmrmpush.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Body of push/update_push_token. The member token travels inside the parameters (set only when
 * logged in), not in the envelope.
 */
public class UpdatePushToken extends BaseParameterBody<UpdatePushToken.Params> {

    public UpdatePushToken(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        /**
         * "register" or "deregister".
         */
        private String type;
        private String push_token;
        private String member_access_token;

        /**
         * Unlike the other beans here, these getters return the raw value, so unset fields come
         * back as null rather than "".
         */
        public String getType() {
            return type;
        }

        /**
         * Expects "register" or "deregister"; the value is not checked here.
         */
        public void setType(String type) {
            this.type = type;
        }

        public String getPush_token() {
            return push_token;
        }

        public void setPush_token(String push_token) {
            this.push_token = push_token;
        }

        public String getMember_access_token() {
            return member_access_token;
        }

        public void setMember_access_token(String member_access_token) {
            this.member_access_token = member_access_token;
        }
    }
}
