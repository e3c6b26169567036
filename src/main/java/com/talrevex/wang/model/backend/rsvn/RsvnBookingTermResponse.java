/*
 * Decrypts the relay payload of the store term call, logs the decrypted JSON, and parses it with
 * Gson into a Response whose data holds one rsvnterm string.
 */
package com.talrevex.wang.model.backend.rsvn;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;

import logging.core.Logger;

public class RsvnBookingTermResponse extends BaseRelayResponse<RsvnBookingTermResponse.Response> {
    @Override
    public Response getPayload() {
        String payload = getResults().getPayload();
        if (!TextUtils.isEmpty(payload)) {
            String json = decrypt(payload);
            // The full decrypted text goes to the log for every non-empty payload, before parsing.
            Logger.log(json);
            return new Gson().fromJson(json, new TypeToken<Response>() {
            }.getType());
        } else {
            return null;
        }
    }

    /**
     * Response and ResponseData are declared as inner rather than static classes.
     */
    public class Response extends RsvnBaseResponse<Response.ResponseData> {

        public class ResponseData {
            private String rsvnterm;

            /**
             * Absent term text reads as empty text, and there is no setter.
             */
            public String getRsvnterm() {
                return rsvnterm== null ? "" : rsvnterm;
            }
        }
    }

}
