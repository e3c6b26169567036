package com.ixvovo.mmrm3rdlogin.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Result of third_party_login/login_with_external_member: the member access token of the logged-in member.
 */
public class LoginWithExternalMemberResponse extends BaseResponse<LoginWithExternalMemberResponse.Results> {

    /**
     * The member access token, "" when the response carries none.
     */
    @Override
    public String getData() {
        return results == null || results.member_access_token == null ? "" : results.member_access_token;
    }

    public class Results {
        private String member_access_token;
    }
}
