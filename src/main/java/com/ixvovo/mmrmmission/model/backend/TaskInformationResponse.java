/*
 * Wraps a backend response whose results carry a list of task information beans, exposed through
 * getData and an emptiness check.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class TaskInformationResponse extends BaseResponse<TaskInformationResponse.Results>
{

    public class Results
    {

        private List<TaskInformationBean> task_info;

        public List<TaskInformationBean> getTask_info()
        {
            // A null list becomes a fresh empty list, so isEmpty and getData get a list to read
            // instead of null.
            return task_info == null ? new ArrayList<>() : task_info;
        }
    }

    public boolean isEmpty()
    {
        return this.results.getTask_info().isEmpty();
    }

    @Override
    public List<TaskInformationBean> getData()
    {
        return this.results.getTask_info();
    }

}
