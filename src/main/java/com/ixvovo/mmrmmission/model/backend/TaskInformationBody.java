/*
 * Request body for task information queries, built in one of two shapes. One queries by a list of
 * task ids, with query set to task_id. The other queries by a third-party mission code, with query
 * set to task_type and task_type fixed to a constant. full_info is set in both shapes.
 * getMemberAccessToken returns null, so this body supplies no member token.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.google.gson.annotations.SerializedName;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationTaskTypeEnum;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * 任務資料
 *
 */
public class TaskInformationBody extends BaseParameterBody<TaskInformationBody.Params> {

    /**
     * The query values the two Params constructors write into query.
     */
    public static final String QUERY_TASK_ID = "task_id";

    public static final String QUERY_TASK_TYPE = "task_type";

    /**
     * Marker annotation on setQuery's argument; it declares no members, so by itself it lists no
     * allowed values.
     */
    public @interface TaskInformationQueryDef {
    }

    public TaskInformationBody(TaskInformationBody.Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        // Returns null instead of looking up the member token, unlike the other request bodies
        // here.
        return null;
    }

    public static class Params {

        private String query;

        private List<Integer> task_id;

        private String task_type;

        /**
         * The JSON key starts with a digit, which a Java identifier cannot, so Gson maps it
         * through SerializedName.
         */
        @SerializedName("3rdparty_mission_code")
        private String third_party_mission_code;

        /**
         * Public, unlike the other fields, and always present since a primitive boolean is never
         * null; it defaults to false.
         */
        public boolean full_info;

        /**
         * Leaves every field unset, so callers fill it through the setters, including query.
         */
        public Params() {
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }

        public void setQuery(@TaskInformationQueryDef String query) {
            this.query = query;
        }

        public void setTask_id(List<Integer> task_id) {
            this.task_id = task_id;
        }

        public void setTask_type(@TaskInformationTaskTypeEnum.TaskInformationTaskTypeDef String task_type) {
            this.task_type = task_type;
        }

        public void setThird_party_mission_code(String third_party_mission_code) {
            this.third_party_mission_code = third_party_mission_code;
        }

        /**
         * Query by ids: task_type and third_party_mission_code stay null.
         */
        public Params(List<Integer> task_id, boolean full_info) {
            this.query = QUERY_TASK_ID;
            this.task_id = task_id;
            this.full_info = full_info;
        }

        /**
         * Query by code: task_id stays null, and task_type is fixed to a constant string.
         */
        public Params(String third_party_mission_code, boolean full_info) {
            this.query = QUERY_TASK_TYPE;
            this.task_type = "3rdparty";
            this.third_party_mission_code = third_party_mission_code;
            this.full_info = full_info;
        }
    }
}
