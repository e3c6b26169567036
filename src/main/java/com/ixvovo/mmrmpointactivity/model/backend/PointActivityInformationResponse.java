/*
 * Wraps a backend reply whose results carry point activity information beans. isEmpty and getData
 * both go through the getter, which turns a missing list into an empty one. Callers can therefore
 * iterate the data without a null check on the list itself.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class PointActivityInformationResponse extends BaseResponse<PointActivityInformationResponse.Results> {

    public boolean isEmpty() {

        return results.getPoint_activity_information().isEmpty();

    }

    @Override
    public List<PointActivityInformationBean> getData() {

        return results.getPoint_activity_information();

    }

    public class Results {

        private List<PointActivityInformationBean> point_activity_information;

        public List<PointActivityInformationBean> getPoint_activity_information() {
            // The empty list returned for a missing field is a new object each time and is not
            // stored back, so edits to it are lost.
            return point_activity_information == null ? new ArrayList<PointActivityInformationBean>() : point_activity_information;
        }
    }

}
