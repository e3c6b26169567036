package com.ixvovo.mmrm3rdlogin.model.local;

import java.util.HashMap;
import java.util.Map;

/**
 * Verify data of a TCRM (external CRM) member, sent as the verify data of data type TCRM / TCRM_Stable: key-value pairs as the external system names them.
 */
public class TCRMVerifyData {

    private final Map<String, Object> verifyData = new HashMap<>();

    public TCRMVerifyData put(String key, Object value) {
        verifyData.put(key, value);
        return this;
    }

    /**
     * A new map on each call.
     */
    public Map<String, Object> getVerifyDataMap() {
        return new HashMap<>(verifyData);
    }
}
