/*
 * Request for the /bookingTable/delete relay call, sent with the member access token and a payload
 * of rvnm_id and stor_id.
 */
package com.talrevex.wang.model.backend.rsvn;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayBody;

public class RsvnBookingDeleteBody extends BaseRelayBody<RsvnBookingDeleteBody.RequestBody>{

    public RsvnBookingDeleteBody(RequestBody payload) {
        super(payload);
    }

    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    @Override
    public String getApiName() {
        return "/bookingTable/delete";
    }

    /**
     * Neither field has a getter or setter, so the constructor is the only place these values are
     * set.
     */
    public static class RequestBody {

        private String rvnm_id;
        private String stor_id;

        public RequestBody(String rvnm_id, String stor_id) {
            this.rvnm_id = rvnm_id;
            this.stor_id = stor_id;
        }
    }
}
