package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Registration result: the temporary token the register verify step is sent with.
 */
public class RegisterResponse extends BaseResponse<RegisterResponse.Results> {

    /**
     * Gives the temporary access token, or "" when the response lacks one.
     */
    @Override
    public String getData() {
        return results == null ? "" : results.getTemp_access_token();
    }

    public class Results {

        private String temp_access_token;

        public String getTemp_access_token() {
            return temp_access_token == null ? "" : temp_access_token;
        }
    }
}
