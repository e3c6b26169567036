/*
 * Parses the prepaid plans reply. The relay payload is decrypted and read by Gson into a Response,
 * whose Data exposes the RsvnProgram entries under rsvnprogram.
 */
package com.talrevex.wang.model.backend.rsvn;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;

import java.util.ArrayList;
import java.util.List;

public class RsvnBookingPlansResponse extends BaseRelayResponse <RsvnBookingPlansResponse.Response> {

    @Override
    public Response getPayload() {
        Response response = null;
        String payload = getResults().getPayload();
        // An empty or null payload yields null rather than an empty Response.
        if (!TextUtils.isEmpty(payload)) {
            String json = decrypt(payload);
            response = new Gson().fromJson(json,new TypeToken<Response>(){}.getType());
        }
        return response;
    }

    public static class Response extends RsvnBaseResponse<Response.Data>{

        public class Data {

            private List<RsvnProgram> rsvnprogram;

            /**
             * A missing list comes back as a new empty list on each call and is not stored.
             */
            public List<RsvnProgram> getRsvnprogram() {
                return rsvnprogram == null ? new ArrayList<RsvnProgram>() : rsvnprogram;
            }

            public void setRsvnprogram(List<RsvnProgram> rsvnprogram) {
                this.rsvnprogram = rsvnprogram;
            }
        }
    }
}
