package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 點數資料 (by point ids; used for external points as well)
 */
public class PointInformationBody extends BaseParameterBody<PointInformationBody.Params> {

    public PointInformationBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * Point information is public data, so no member token is sent.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        private List<Integer> point_id;

        private boolean full_info;

        public Params() {
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }

        /**
         * A null collection asks for every point.
         */
        public void setPoint_id(Collection<Integer> point_id) {
            this.point_id = point_id == null ? null : new ArrayList<>(point_id);
        }
    }
}
