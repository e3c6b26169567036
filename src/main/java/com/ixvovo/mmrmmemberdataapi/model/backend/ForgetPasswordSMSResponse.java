/*
 * Response model for the forgot-password SMS request; its data is the temporary access token held
 * in the nested results, with a null token returned as an empty string.
 */
package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public class ForgetPasswordSMSResponse extends BaseResponse<ForgetPasswordSMSResponse.Results> {
    public class Results {
        private String temp_access_token;

        public String getTemp_access_token() {
            return temp_access_token == null ? "" : temp_access_token;
        }
    }

    @Override
    public String getData() {
        return results.getTemp_access_token();
    }
}
