/*
 * Builds the search request for the relay endpoint "/bookingTable/search". The stored member
 * access token is sent with it. The nested RequestBody holds the query filters. Its no-argument
 * and id constructors fill a dining-date range from six months ago to two months ahead. The
 * start/end constructor uses only the caller's range.
 */
package com.talrevex.wang.model.backend.rsvn;

import com.talrevex.wang.util.DateUtils;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayBody;

import java.util.Calendar;

public class RsvnNumberQryBody extends BaseRelayBody<RsvnNumberQryBody.RequestBody> {
    public RsvnNumberQryBody(RequestBody body) {
        super(body);
    }

    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    @Override
    public String getApiName() {
        return "/bookingTable/search";
    }

    public static class RequestBody {
        private String rvnm_id;
        private String d_rvnm_f;
        private String d_rvnm_t;
        private String memb_mobile;
        private String brnd_id;
        private String stor_id;
        private String is_cancel;
        private String is_confirm;
        private String is_delete;

        public RequestBody() {
            Calendar calendar = Calendar.getInstance();

            calendar.add(Calendar.MONTH, -6);
            String start = DateUtils.formatDate(calendar, DateUtils.DATE_REQUEST_FORMAT);
            // A fresh Calendar is taken here. Reusing the shifted one would place the end four
            // months back instead of two months ahead.
            calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 2);
            String end = DateUtils.formatDate(calendar, DateUtils.DATE_REQUEST_FORMAT);

            d_rvnm_f = start;
            d_rvnm_t = end;
        }

        public RequestBody(String rvnm_id) {
            // Chains to the default constructor so a lookup by id still gets the default date
            // window.
            this();
            this.rvnm_id = rvnm_id;
        }

        /**
         * Does not call this(). The given strings are stored as they are, with no default window
         * and no reformatting.
         */
        public RequestBody(String start, String end) {
            d_rvnm_f = start;
            d_rvnm_t = end;
        }
    }
}
