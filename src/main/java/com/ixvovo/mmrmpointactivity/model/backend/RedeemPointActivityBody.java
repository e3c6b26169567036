/*
 * Request body for redeeming a point activity: the activity id and, for code-based activities, the
 * redeem code, sent with the logged-in member's token.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * 兌換點數活動
 *
 */
public class RedeemPointActivityBody extends BaseParameterBody<RedeemPointActivityBody.Params> {

    public RedeemPointActivityBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        // Read from MemberHelper with the application context on each call rather than stored in
        // the body.
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {

        /**
         * 0 until setPoint_activity_id is called.
         */
        private int point_activity_id;

        /**
         * Only for activities of redeem type "redeem_code"; left out otherwise.
         */
        private String redeem_code;

        public Params() {
        }

        public void setPoint_activity_id(int point_activity_id) {
            this.point_activity_id = point_activity_id;
        }

        public void setRedeem_code(String redeem_code) {
            this.redeem_code = redeem_code;
        }
    }
}
