/*
 * Request for /bookingTable/update, sent with the member access token and carrying rvnm_id,
 * stor_id, rvnm_note, rvnm_service1 and rvnm_service2.
 */
package com.talrevex.wang.model.backend.rsvn;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayBody;

public class RsvnBookingUpdateBody extends BaseRelayBody<RsvnBookingUpdateBody.RequestBody>{

    public RsvnBookingUpdateBody(RequestBody payload) {
        super(payload);
    }

    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    @Override
    public String getApiName() {
        return "/bookingTable/update";
    }

    public static class RequestBody {

        private String rvnm_id;
        private String stor_id;
        private String rvnm_note;
        private String rvnm_service1;
        private String rvnm_service2;

        /**
         * All five values are fixed here with no setters, so changing one needs a new RequestBody.
         * The order is rvnm_id, stor_id, rvnm_note, then the two service strings.
         */
        public RequestBody(String rvnm_id, String stor_id, String rvnm_note, String rvnm_service1, String rvnm_service2) {
            this.rvnm_id = rvnm_id;
            this.stor_id = stor_id;
            this.rvnm_note = rvnm_note;
            this.rvnm_service1 = rvnm_service1;
            this.rvnm_service2 = rvnm_service2;
        }
    }
}
