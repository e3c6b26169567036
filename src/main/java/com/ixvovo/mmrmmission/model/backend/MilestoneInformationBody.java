/*
 * Request body for one milestone's information. The constructor sets only the request parameter,
 * and the member token override returns null.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * 里程碑資料
 *
 */
public class MilestoneInformationBody extends BaseParameterBody<MilestoneInformationBody.Params> {

    /**
     * No member token is set, as the token override below returns null anyway.
     */
    public MilestoneInformationBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * Milestones are public data, so no member token is sent.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        /**
         * The Params setter can change the id after construction, before the body is sent.
         */
        private int milestone_id;

        public Params(int milestone_id) {
            this.milestone_id = milestone_id;
        }

        public void setMilestone_id(int milestone_id) {
            this.milestone_id = milestone_id;
        }
    }
}
