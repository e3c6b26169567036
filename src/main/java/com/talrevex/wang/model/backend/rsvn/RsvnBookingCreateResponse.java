/*
 * Turns the relay result of a booking creation into a typed Response. The payload text is passed
 * through the inherited decrypt and then parsed by Gson into the RsvnBaseResponse fields plus a
 * Data object holding rvnm_id.
 */
package com.talrevex.wang.model.backend.rsvn;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;

public class RsvnBookingCreateResponse extends BaseRelayResponse <RsvnBookingCreateResponse.Response> {

    @Override
    public Response getPayload() {
        Response response = null;
        String payload = getResults().getPayload();
        // TextUtils.isEmpty treats both null and empty payload text as missing, so the method
        // returns null without decrypting and callers must check for null.
        if (!TextUtils.isEmpty(payload)) {
            String json = decrypt(payload);
            response = new Gson().fromJson(json,new TypeToken<Response>(){}.getType());
        }
        return response;
    }

    public static class Response extends RsvnBaseResponse<Response.Data>{

        public class Data {

            private String rvnm_id;

            public String getRvnm_id() {
                return rvnm_id == null ? "" : rvnm_id;
            }

            public void setRvnm_id(String rvnm_id) {
                this.rvnm_id = rvnm_id;
            }
        }
    }
}
