/*
 * Decrypts the update call's relay payload and parses it with Gson, returning null for empty
 * payload text.
 */
package com.talrevex.wang.model.backend.rsvn;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;

import java.util.List;

public class RsvnBookingUpdateResponse extends BaseRelayResponse <RsvnBookingUpdateResponse.Response> {

    @Override
    public Response getPayload() {
        Response response = null;
        String payload = getResults().getPayload();
        if (!TextUtils.isEmpty(payload)) {
            String json = decrypt(payload);
            response = new Gson().fromJson(json,new TypeToken<Response>(){}.getType());
        }
        return response;
    }

    /**
     * As in the delete response, data is a list of a class with no fields, so isdone and message
     * are the only readable results.
     */
    public static class Response extends RsvnBaseResponse<List<Response.Data>>{

        public class Data {

        }
    }
}
