/*
 * Response model whose results carry the payload as an encrypted string. getPayload reads that
 * string, decrypts it with the inherited decrypt, and parses the JSON with Gson into a Payload
 * that holds one MobileBarcodeBean. An empty or null payload string yields a null Payload, while a
 * Payload with no barcode still returns a non-null bean.
 */
package com.ixvovo.mmrmmember.model.backend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;

public class VerifyMobileBarcodeResponse extends BaseRelayResponse<VerifyMobileBarcodeResponse.Payload> {

    @Override
    public Payload getPayload() {
        String base64Payload = getResults().getPayload();
        if (!TextUtils.isEmpty(base64Payload)) {
            // The payload arrives encrypted and holds JSON once decrypted
            String json = decrypt(base64Payload);
            // Payload has no type parameters, so this TypeToken resolves to the same type as
            // Payload.class. Gson fills mobile_barcode by field name, so the JSON key must be
            // exactly "mobile_barcode".
            return new Gson().fromJson(json, new TypeToken<Payload>() {
            }.getType());
        } else {
            return null;
        }
    }

    public static class Payload {
        private MobileBarcodeBean mobile_barcode;

        public MobileBarcodeBean getMobile_barcode() {
            // When the field is null, a new empty bean is returned on each call and is not stored.
            // Changes made to it are lost unless they are passed back through setMobile_barcode.
            return mobile_barcode == null ? new MobileBarcodeBean() : mobile_barcode;
        }

        public void setMobile_barcode(MobileBarcodeBean mobile_barcode) {
            this.mobile_barcode = mobile_barcode;
        }
    }

}
