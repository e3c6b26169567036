/*
 * Request for /bookingTable/getStoreTerm whose payload holds only a public stor_id.
 */
package com.talrevex.wang.model.backend.rsvn;

import com.ixvovo.mmrmbase.model.BaseRelayBody;

public class RsvnBookingTermBody extends BaseRelayBody<RsvnBookingTermBody.RequestBody> {

    public RsvnBookingTermBody(RequestBody payload) {
        super(payload);
    }

    @Override
    public String getApiName() {
        return "/bookingTable/getStoreTerm";
    }

    /**
     * Returns null instead of reading the member token, unlike the other bodies in this package.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class RequestBody {

        public String stor_id;

        public RequestBody(String stor_id) {
            this.stor_id = stor_id;
        }

        public void setStor_id(String stor_id) {
            this.stor_id = stor_id;
        }
    }
}
