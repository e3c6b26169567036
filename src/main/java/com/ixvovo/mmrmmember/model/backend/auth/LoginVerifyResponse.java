package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Result of the login verify code: the member token of the now logged-in member.
 */
public class LoginVerifyResponse extends BaseResponse<LoginVerifyResponse.Results> {

    /**
     * Gives the member access token, or "" when the response lacks one.
     */
    @Override
    public String getData() {
        return results == null ? "" : results.getMember_access_token();
    }

    public class Results {

        private String member_access_token;

        public String getMember_access_token() {
            return member_access_token == null ? "" : member_access_token;
        }
    }
}
