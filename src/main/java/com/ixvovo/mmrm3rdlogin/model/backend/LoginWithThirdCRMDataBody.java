/*
 * Request body for logging in with third-party CRM data. The constructor sets a Params holding an
 * app id and a map of extra data as the request parameter. getMemberAccessToken returns null, so
 * the body carries no member access token.
 */
package com.ixvovo.mmrm3rdlogin.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Map;

/**
 * Body of third_party_login/login_with_third_crm_data: log in with a third-party source (such as Facebook) and its verify data.
 */
public class LoginWithThirdCRMDataBody extends BaseParameterBody<LoginWithThirdCRMDataBody.Params> {

    public LoginWithThirdCRMDataBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private String app_id;
        /**
         * Holds the caller's map as given, not a copy, so later changes to it show through
         * getAdditional_data.
         */
        private Map<String, Object> additional_data;

        public Params(String appId, Map<String, Object> additionalData) {
            this.app_id = appId;
            this.additional_data = additionalData;
        }

        public String getApp_id() {
            return app_id;
        }

        public Map<String, Object> getAdditional_data() {
            return additional_data;
        }
    }
}
