/*
 * Response wrapper exposing the my_mission_information list through getData, with a missing list
 * returned as a new empty one.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任務列表
 *
 */
public class MyMissionInformationResponse extends BaseResponse<MyMissionInformationResponse.Results> {

    /**
     * Goes through getData, so results must be non-null; a missing list counts as empty.
     */
    public boolean isEmpty() {
        return getData().isEmpty();
    }

    @Override
    public List<MyMissionInformationBean> getData() {
        return results.getMy_mission_information();
    }

    public class Results {

        private List<MyMissionInformationBean> my_mission_information;

        public List<MyMissionInformationBean> getMy_mission_information() {
            return my_mission_information == null ? new ArrayList<MyMissionInformationBean>() : my_mission_information;
        }
    }
}
