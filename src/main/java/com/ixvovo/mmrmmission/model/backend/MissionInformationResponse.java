/*
 * Response wrapper whose getData exposes the mission_information list from the inherited results
 * object, returning a new empty list when that list is null.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Mission Information
 *
 */
public class MissionInformationResponse extends BaseResponse<MissionInformationResponse.Results> {

    /**
     * Requires results to be non-null; a missing list inside it counts as empty.
     */
    public boolean isEmpty() {
        return results.getMission_information().isEmpty();
    }

    @Override
    public List<MissionInformationBean> getData() {
        return results.getMission_information();
    }

    public class Results {

        private List<MissionInformationBean> mission_information;

        /**
         * The empty list made for a null field is not stored, so items added to it are lost.
         */
        public List<MissionInformationBean> getMission_information() {
            return mission_information == null ? new ArrayList<MissionInformationBean>() : mission_information;
        }
    }
}
