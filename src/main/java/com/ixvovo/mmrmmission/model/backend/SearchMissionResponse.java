/*
 * Paged search result holding mission ids and a system time string inside results, with the next
 * value kept beside them.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 任務列表
 *
 */
public class SearchMissionResponse extends BaseResponse<SearchMissionResponse.Results> {

    /**
     * Boxed so that a missing value stays null; getNext maps null to -1.
     */
    private Integer next;

    public Integer getNext() {
        return next != null ? next : -1;
    }

    /**
     * True when the id list is missing or empty; requires results to be non-null.
     */
    public boolean isEmpty() {
        return getData().getMission_ids().isEmpty();
    }

    @Override
    public Results getData() {
        return results;
    }

    public class Results {

        private List<Integer> mission_ids;

        private String system_datetime;

        public List<Integer> getMission_ids() {
            return mission_ids == null ? new ArrayList<Integer>() : mission_ids;
        }

        public String getSystem_datetime() {
            return system_datetime == null ? "" : system_datetime;
        }
    }
}
