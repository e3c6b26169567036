/*
 * Request body for the member's progress on given missions. Unlike the public mission bodies, it
 * reads the member token from MemberHelper with the application context.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * 會員任務進度
 *
 */
public class MyMissionInformationBody extends BaseParameterBody<MyMissionInformationBody.Params> {

    public MyMissionInformationBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * The token is fetched each time this method is called rather than at construction, so a token
     * changed after the body was built is still picked up.
     */
    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {

        /**
         * Missions whose progress is asked for. The list reference is kept as given.
         */
        private List<Integer> mission_ids;

        public Params(List<Integer> mission_ids) {
            this.mission_ids = mission_ids;
        }

        public void setMission_ids(List<Integer> mission_ids) {
            this.mission_ids = mission_ids;
        }
    }
}
