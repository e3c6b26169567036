package com.talrevex.wang.model.backend.tracking;

import com.talrevex.wang.model.backend.transaction.BaseWowprimeEncryptRelayBody;

/**
 * The tracking record relayed to the merchant as it is.
 */
public class TrackingBody extends BaseWowprimeEncryptRelayBody<TrackingData> {

    public TrackingBody(TrackingData data) {
        this.setBody(data);
    }

    @Override
    protected String setHttpMethod() {
        return "POST";
    }
}
