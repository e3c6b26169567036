/*
 * Decodes the reply that lists available periods. The relay payload is decrypted and parsed by
 * Gson into a Response whose Data holds an RsvnSlot list and two RvpnService lists.
 */
package com.talrevex.wang.model.backend.rsvn;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;

import java.util.ArrayList;
import java.util.List;

public class RsvnBookingTimeResponse extends BaseRelayResponse <RsvnBookingTimeResponse.Response> {

    @Override
    public Response getPayload() {
        Response response = null;
        String payload = getResults().getPayload();
        // Returns null when there is no payload text, before any decryption.
        if (!TextUtils.isEmpty(payload)) {
            String json = decrypt(payload);
            response = new Gson().fromJson(json,new TypeToken<Response>(){}.getType());
        }
        return response;
    }

    public static class Response extends RsvnBaseResponse<Response.Data>{

        public class Data {

            private List<RsvnSlot> rsvnslot;
            /**
             * These lists line up with the create and update bodies' rvnm_service1 and
             * rvnm_service2 strings by suffix only; no code here converts between them.
             */
            private List<RvpnService> rvpn_service1;
            private List<RvpnService> rvpn_service2;

            /**
             * Each getter returns a new empty list for a missing field. Data has no setters, so
             * its lists come only from parsing.
             */
            public List<RsvnSlot> getRsvnslot() {
                return rsvnslot == null ? new ArrayList<RsvnSlot>() : rsvnslot;
            }

            public List<RvpnService> getRvpn_service1() {
                return rvpn_service1 == null ? new ArrayList<RvpnService>() : rvpn_service1;
            }

            public List<RvpnService> getRvpn_service2() {
                return rvpn_service2 == null ? new ArrayList<RvpnService>() : rvpn_service2;
            }
        }
    }
}
