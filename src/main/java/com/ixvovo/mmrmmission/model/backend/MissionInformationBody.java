/*
 * Request body for information on several missions at once. The constructor sets only the request
 * parameter, which holds the mission ids and the full_info switch, and no member token is sent.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * 任務資料
 *
 */
public class MissionInformationBody extends BaseParameterBody<MissionInformationBody.Params> {

    public MissionInformationBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * Mission information is public data, so no member token is sent.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        /**
         * Ids of the missions asked for. The list reference is kept as given and is not copied.
         */
        private List<Integer> mission_ids;

        /**
         * Chooses the full or the short form of the data. It is a primitive, so it is false unless
         * set.
         */
        private boolean full_info;

        /**
         * Both values are stored exactly as passed. A null list is not rejected here.
         */
        public Params(List<Integer> mission_ids, boolean full_info) {
            this.mission_ids = mission_ids;
            this.full_info = full_info;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }

        public void setMission_ids(List<Integer> mission_ids) {
            this.mission_ids = mission_ids;
        }
    }
}
