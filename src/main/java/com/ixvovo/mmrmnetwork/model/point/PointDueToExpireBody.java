/*
 * Builds the request body asking which points of one point type are due to expire; the constructor
 * stores the params and the member access token through the base setters.
 */
package com.ixvovo.mmrmnetwork.model.point;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class PointDueToExpireBody extends BaseParameterBody<PointDueToExpireBody.Params> {

    public PointDueToExpireBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private int point_id;

        /**
         * point_id stays 0 unless set here.
         */
        public void setPoint_id(int point_id) {
            this.point_id = point_id;
        }
    }
}
