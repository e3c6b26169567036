/*
 * Fixes the merchant name and the form-urlencoded body type for every relay request built on it,
 * leaving the HTTP method and the body to each subclass.
 */
package com.talrevex.wang.model.backend.transaction;

import com.ixvovo.mmrmfunctionapi.model.encryptrelay.EncryptRelayPayload;

public abstract class BaseWowprimeEncryptRelayBody<T> extends EncryptRelayPayload<T> {

    @Override
    protected String setMerchant() {
        return "wowprime_cct";
    }

    @Override
    protected String setRequestBodyType() {
        return "x-www-form-urlencoded";
    }
}
