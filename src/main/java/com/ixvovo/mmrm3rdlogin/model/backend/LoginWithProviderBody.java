/*
 * Request body for logging in with another provider's token. The constructor sets a Params holding
 * the provider name and token map as the request parameter. getMemberAccessToken returns null, so
 * this body carries no member access token.
 */
package com.ixvovo.mmrm3rdlogin.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Map;

/**
 * Body of third_party_login/login_with_provider: log in with another provider's token.
 */
public class LoginWithProviderBody extends BaseParameterBody<LoginWithProviderBody.Params> {

    public LoginWithProviderBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private String provider_name;
        /**
         * Holds the caller's map as given, not a copy, so later changes to it show through
         * getProvider_token.
         */
        private Map<String, Object> provider_token;

        public Params(String providerName, Map<String, Object> providerToken) {
            this.provider_name = providerName;
            this.provider_token = providerToken;
        }

        public String getProvider_name() {
            return provider_name;
        }

        public Map<String, Object> getProvider_token() {
            return provider_token;
        }
    }
}
