/*
 * Fetches task details into the base-class cache with one request for the whole id set. Each
 * returned task is cached under its own task id with the requested full-info flag, and only then
 * is success reported. Failures go straight to the base failure callback. searchIdListAPI sends
 * nothing, so requestAPI is the only path that reaches the network.
 */
package com.ixvovo.mmrmmission.helper;

import android.content.Context;

import com.annimon.stream.Stream;
import lib.common.network.callback.RequestCallback;
import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;

import java.util.ArrayList;
import java.util.Set;

public class TaskInformationHelper extends BaseInformationCacheHelper<TaskInformationBean> {

    /**
     * volatile pairs with the double-checked lock in getInstance, so other threads see only a
     * fully constructed instance.
     */
    private static volatile TaskInformationHelper instance;

    private TaskInformationHelper() {
    }

    public static TaskInformationHelper getInstance() {

        if (instance == null) {
            synchronized (TaskInformationHelper.class) {
                if (instance == null) {
                    instance = new TaskInformationHelper();
                }
            }
        }
        return instance;
    }

    private void performTaskInformationRequest(final Context context, Set<Integer> ids, final boolean isFullInfo, final BaseInformationCallbackData callbackData) {

        TaskInformationBody.Params params = new TaskInformationBody.Params(new ArrayList(ids), isFullInfo);
        MissionAPI.getInstance().taskInformation(new TaskInformationBody(params), new ApiCallbackWrapper<>(context, new RequestCallback<TaskInformationResponse>() {
            @Override
            public void onRequestSuccess(TaskInformationResponse response) {

                Stream.of(response.getData()).forEach(item -> {
                    // Keyed by the task id in each returned item, so any requested id missing from
                    // the reply is simply not cached. Example: asking for {2, 5} and receiving
                    // only task 5 stores entry 5 and still reports success.
                    TaskInformationHelper.this.putCacheInformation(item.getTask_id(), item, isFullInfo);
                });

                // Called after the loop, so the cache already holds every returned task when the
                // caller is notified.
                handleRequestSuccessCallback(callbackData);
            }

            @Override
            public void onRequestFailure(boolean isApiFailure, String code, String message) {

                handleRequestFailureCallback(isApiFailure, code, message, callbackData);
            }

            @Override
            public void onRequestDone(String tag) {

            }
        }));
    }

    @Override
    protected TaskInformationBean handleReturnNullData() {

        return new TaskInformationBean();
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> ids, boolean isFullInfo, BaseInformationCallbackData callbackData) {

        performTaskInformationRequest(context, ids, isFullInfo, callbackData);
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData searchIdWithInformationData) {

        // Task Information 沒有 search
    }
}
