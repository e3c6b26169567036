/*
 * Wraps a search reply holding matching point activity ids, the server's current datetime and a
 * next value. Getters replace missing fields with an empty list, an empty string or -1. Unlike the
 * sibling responses, getData hands back the whole Results object rather than a list, so callers
 * get both the ids and the server time.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchPointActivityResponse extends BaseResponse<SearchPointActivityResponse.Results> {

    private Integer next;

    public Integer getNext() {
        // -1 is returned when the reply has no next value, so callers receive an int-compatible
        // value instead of null.
        return next != null ? next : -1;
    }

    public class Results {

        private List<Integer> point_activity_ids;

        private String system_datetime;

        public List<Integer> getPoint_activity_ids() {
            return point_activity_ids == null ? new ArrayList<Integer>() : point_activity_ids;
        }

        public String getSystem_datetime() {
            // Missing server time becomes "", which later fails date parsing rather than throwing
            // a null dereference here.
            return system_datetime == null ? "" : system_datetime;
        }
    }

    public boolean isEmpty() {

        return results.getPoint_activity_ids().isEmpty();

    }

    @Override
    public Results getData() {

        return results;

    }
}
