/*
 * Response wrapper for point information. Both isEmpty and getData read the point_information list
 * inside results.
 */
package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.ArrayList;
import java.util.List;

public class PointInformationResponse extends BaseResponse<PointInformationResponse.Results> {

    public boolean isEmpty() {
        return this.results.getPoint_information().isEmpty();
    }

    @Override
    public List<PointInformationResponseBean> getData() {
        return this.results.getPoint_information();
    }


    public class Results {
        private List<PointInformationResponseBean> point_information;

        public List<PointInformationResponseBean> getPoint_information() {
            // Returns a new empty list when the field is absent. isEmpty is then true, and changes
            // made to the returned list are not stored.
            return this.point_information == null ? new ArrayList<>() : this.point_information;
        }
    }

}
