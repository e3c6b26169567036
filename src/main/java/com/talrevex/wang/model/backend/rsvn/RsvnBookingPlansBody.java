/*
 * Request for /bookingTable/getStorePrepaidPlans, sent with the member access token and carrying
 * stor_id, rvnm_man1, rvnm_man2 and optionally d_rvnm.
 */
package com.talrevex.wang.model.backend.rsvn;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayBody;

public class RsvnBookingPlansBody extends BaseRelayBody<RsvnBookingPlansBody.RequestBody>{

    public RsvnBookingPlansBody(RequestBody payload) {
        super(payload);
    }

    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    @Override
    public String getApiName() {
        return "/bookingTable/getStorePrepaidPlans";
    }

    public static class RequestBody {

        private String stor_id;
        private String d_rvnm;
        private String rvnm_man1;
        private String rvnm_man2;

        /**
         * Leaves d_rvnm null, for a request made without that value.
         */
        public RequestBody(String stor_id, String rvnm_man1, String rvnm_man2) {
            this.stor_id = stor_id;
            this.rvnm_man1 = rvnm_man1;
            this.rvnm_man2 = rvnm_man2;
        }

        /**
         * Matches the three-argument form but also sets d_rvnm. Because d_rvnm comes second,
         * string arguments passed by position must follow this order.
         */
        public RequestBody(String stor_id, String d_rvnm, String rvnm_man1, String rvnm_man2) {
            this.stor_id = stor_id;
            this.d_rvnm = d_rvnm;
            this.rvnm_man1 = rvnm_man1;
            this.rvnm_man2 = rvnm_man2;
        }
    }
}
