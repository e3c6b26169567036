/*
 * Request body for the point activity information endpoint: the activity ids to fetch and whether
 * full information is wanted.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * 點數活動資料
 *
 */
public class PointActivityInformationBody extends BaseParameterBody<PointActivityInformationBody.Params> {

    public PointActivityInformationBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * Activity information is public data, so no member token is sent.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        private List<Integer> point_activity_ids;

        /**
         * false when setFull_info is never called.
         */
        private boolean full_info;

        public Params() {
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }

        public void setPoint_activity_ids(List<Integer> point_activity_ids) {
            // Stores the caller's list itself, so later changes to that list show up in the body.
            this.point_activity_ids = point_activity_ids;
        }
    }
}
