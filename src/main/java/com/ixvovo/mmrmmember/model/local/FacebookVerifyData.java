package com.ixvovo.mmrmmember.model.local;

import java.util.HashMap;
import java.util.Map;

/**
 * Verify data of a Facebook login, sent as {"access_token": "<Facebook token>"} when logging in,
 * registering or binding with Facebook.
 */
public class FacebookVerifyData {

    private String facebookToken;

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    /**
     * A new map on each call; a token never set is sent as "".
     */
    public Map<String, Object> getVerifyDataMap() {
        Map<String, Object> verifyData = new HashMap<>();
        verifyData.put("access_token", facebookToken == null ? "" : facebookToken);
        return verifyData;
    }
}
