/*
 * Turns the relay reply for the store information request into typed data. The encrypted payload
 * string is decrypted and then parsed with Gson into Response, whose Data holds the level and
 * store lists.
 */
package com.talrevex.wang.model.backend.rsvn;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;

import java.util.ArrayList;
import java.util.List;

public class RsvnStoreInfoResponse extends BaseRelayResponse<RsvnStoreInfoResponse.Response> {

    @Override
    public RsvnStoreInfoResponse.Response getPayload() {
        String payload = getResults().getPayload();
        // An empty or null payload yields null, so callers must check the result for null before
        // use.
        if (!TextUtils.isEmpty(payload)) {
            payload = decrypt(payload);
            return new Gson().fromJson(payload, new TypeToken<RsvnStoreInfoResponse.Response>() {
            }.getType());
        }
        return null;
    }

    public static class Response extends RsvnBaseResponse<RsvnStoreInfoResponse.Response.Data> {

        public class Data {

            private List<RsvnLevel> rsvnlevel;
            private List<RsvnStore> rsvnstore;

            public List<RsvnLevel> getRsvnlevel() {
                // A missing list comes back as a new empty ArrayList on each call, and items added
                // to it are not kept in Data.
                return rsvnlevel == null ? new ArrayList<>() : rsvnlevel;
            }

            public List<RsvnStore> getRsvnstore() {
                return rsvnstore == null ? new ArrayList<>() : rsvnstore;
            }
        }
    }
}
