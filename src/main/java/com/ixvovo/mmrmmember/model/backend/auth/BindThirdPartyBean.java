package com.ixvovo.mmrmmember.model.backend.auth;

import java.util.Map;

/**
 * Third-party account to bind while registering: the platform name and its verify data (for
 * Facebook, the access token map of FacebookVerifyData).
 */
public class BindThirdPartyBean {

    private String source;
    private Map<String, Object> verify_data;

    public void setSource(String source) {
        this.source = source;
    }

    public void setVerify_data(Map<String, Object> verify_data) {
        this.verify_data = verify_data;
    }
}
