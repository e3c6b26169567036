/*
 * Point history page response that exposes the history list from results and a next marker.
 */
package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class PointHistoryResponse extends BaseResponse<PointHistoryResponse.Result> {

    private Integer next;


    public Integer getNext() {
        // A missing next field becomes -1, so callers compare against -1 instead of checking for
        // null.
        return next != null ? next : -1;
    }

    public boolean isEmpty() {
        return this.results.getPoint_history().isEmpty();
    }

    @Override
    public List<PointHistoryBean> getData() {
        return this.results.getPoint_history();
    }


    public class Result {
        private List<PointHistoryBean> point_history;

        public List<PointHistoryBean> getPoint_history() {
            return this.point_history == null ? new ArrayList<>() : this.point_history;
        }
    }

}
