/*
 * Request for /bookingTable/getStoreAvailableBookingTablePeriods, sent with the member access
 * token and a payload of stor_id, d_rvnm, rvnm_man1 and rvnm_man2.
 */
package com.talrevex.wang.model.backend.rsvn;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayBody;

public class RsvnBookingTimeBody extends BaseRelayBody<RsvnBookingTimeBody.RequestBody>{

    public RsvnBookingTimeBody(RequestBody payload) {
        super(payload);
    }

    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    @Override
    public String getApiName() {
        return "/bookingTable/getStoreAvailableBookingTablePeriods";
    }

    public static class RequestBody {

        private String stor_id;
        private String d_rvnm;
        private String rvnm_man1;
        private String rvnm_man2;

        /**
         * The only constructor takes all four values in the same order as the four-argument plans
         * constructor, so one set of values can fill both requests.
         */
        public RequestBody(String stor_id, String d_rvnm, String rvnm_man1, String rvnm_man2) {
            this.stor_id = stor_id;
            this.d_rvnm = d_rvnm;
            this.rvnm_man1 = rvnm_man1;
            this.rvnm_man2 = rvnm_man2;
        }
    }
}
