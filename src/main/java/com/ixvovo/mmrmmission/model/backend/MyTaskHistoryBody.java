/*
 * Request body for the member's history on one task. It sends a task id, and the member token is
 * read from MemberHelper with the application context each time it is asked for.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * 會員任務歷史紀錄
 *
 */
public class MyTaskHistoryBody extends BaseParameterBody<MyTaskHistoryBody.Params> {

    public MyTaskHistoryBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * The token is looked up at call time, so it follows the member's current login.
     */
    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {

        /**
         * A primitive int, so it is 0 unless given.
         */
        private int task_id;

        public Params(int task_id) {
            this.task_id = task_id;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }
    }
}
