/*
 * Response of the milestone information call. getData unwraps results down to the milestone bean
 * and falls back to empty beans, so it gives callers a bean in every case.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * 里程碑資料
 *
 */
public class MilestoneInformationResponse extends BaseResponse<MilestoneInformationResponse.Results> {

    /**
     * Never null: a missing milestone comes back as an empty bean (milestone id 0).
     */
    @Override
    public MilestoneInformationBean getData() {
        // A missing results object gives a new empty bean.
        return results == null ? new MilestoneInformationBean() : results.getMilestone_information();
    }

    public class Results {

        private MilestoneInformationBean milestone_information;

        public MilestoneInformationBean getMilestone_information() {
            // The empty bean comes from the no-arg constructor, so its id is 0 and its strings
            // read as "".
            return milestone_information == null ? new MilestoneInformationBean() : milestone_information;
        }
    }
}
