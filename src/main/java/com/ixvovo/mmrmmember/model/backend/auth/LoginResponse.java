package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Login result: either a member token, or (two-factor accounts) a temporary token for the verify
 * step.
 */
public class LoginResponse extends BaseResponse<LoginResponse.Results> {

    /**
     * Never null: a response without results reads as an empty Results.
     */
    @Override
    public Results getData() {
        return results == null ? new Results() : results;
    }

    public static class Results {

        private boolean two_factor_auth;
        private String member_access_token;
        private String temp_access_token;

        public boolean isTwo_factor_auth() {
            return two_factor_auth;
        }

        public String getMember_access_token() {
            return member_access_token == null ? "" : member_access_token;
        }

        public String getTemp_access_token() {
            return temp_access_token == null ? "" : temp_access_token;
        }
    }
}
