/*
 * Builds the request for the store booking-table information endpoint. It wraps a RequestBody that
 * carries the store id and supplies the member access token and API path that the relay base class
 * needs.
 */
package com.talrevex.wang.model.backend.rsvn;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayBody;

public class RsvnStoreInfoBody extends BaseRelayBody<RsvnStoreInfoBody.RequestBody> {

    public RsvnStoreInfoBody(RsvnStoreInfoBody.RequestBody payInfo) {
        super(payInfo);
    }

    @Override
    public String getMemberAccessToken() {
        // The token is looked up on every call rather than cached here.
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    @Override
    public String getApiName() {
        return "/bookingTable/getStoreBookingTableInformation";
    }

    public static class RequestBody {

        private String stor_id;

        public RequestBody(String stor_id) {
            this.stor_id = stor_id;
        }
    }
}
