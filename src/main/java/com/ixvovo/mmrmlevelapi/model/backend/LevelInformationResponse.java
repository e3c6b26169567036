/*
 * Unwraps the response payload into the list of level information beans. getData reads results,
 * which is inherited from BaseResponse, and a missing list comes back empty instead of null.
 */
package com.ixvovo.mmrmlevelapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class LevelInformationResponse extends BaseResponse<LevelInformationResponse.Results> {
    @Override
    public List<LevelInformationBean> getData() {
        return results.getLevel_information();
    }

    public class Results {

        private List<LevelInformationBean> level_information;

        public List<LevelInformationBean> getLevel_information() {
            // When the field is null, each call returns a new empty list, so items added to it are
            // not kept.
            return level_information == null ? new ArrayList<>() : level_information;
        }
    }
}
