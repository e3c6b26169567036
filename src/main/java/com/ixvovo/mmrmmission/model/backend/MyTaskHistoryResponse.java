/*
 * Response for a member's task history. getData returns the whole results object, so callers get
 * the history list and a progress amount together. The amount is kept as text and converted to an
 * int on request.
 */
package com.ixvovo.mmrmmission.model.backend;

import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 會員任務歷史紀錄
 *
 */
public class MyTaskHistoryResponse extends BaseResponse<MyTaskHistoryResponse.Results> {

    /**
     * Returns the results object itself, with no null fallback; only the fields inside it have
     * null-safe getters.
     */
    @Override
    public Results getData() {
        return results;
    }

    /**
     * Static, unlike the Results classes of the other responses here, so it can be created without
     * an enclosing response instance.
     */
    public static class Results {

        private List<MyTaskHistoryBean> my_task_history;

        private String progress_amount;

        public List<MyTaskHistoryBean> getMy_task_history() {
            return my_task_history == null ? new ArrayList<MyTaskHistoryBean>() : my_task_history;
        }

        public int getProgressAmountNumeric() {
            return FormatHelper.toInt(getProgress_amount());
        }

        public String getProgress_amount() {
            return progress_amount == null ? "" : progress_amount;
        }
    }
}
