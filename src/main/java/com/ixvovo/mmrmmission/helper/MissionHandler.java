/*
 * Opens the mission screens through ARouter and runs task lookups and third-party completion calls
 * against MissionAPI. Each public search or completion method only builds a request body and
 * passes it to one of two private senders. Those senders relay the network callbacks to an
 * optional ResultCallback. Results go straight to the listener and are never put into the
 * TaskInformationHelper cache, even though both classes call the same taskInformation endpoint.
 * The screen openers share one route and differ only in the preselected tab and in whether a login
 * check runs first.
 */
package com.ixvovo.mmrmmission.helper;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import lib.common.network.callback.RequestCallback;
import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.ResultCallback;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.BaseMissionHandler;
import com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.model.backend.AppCompleteBody;
import com.ixvovo.mmrmmission.model.backend.AppCompleteResponse;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;

import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;

public class MissionHandler extends BaseMissionHandler {

    @Override
    public void openMissionList(Context context) {

        // The route path comes from a string resource, so ARouter resolves the target screen from
        // that string.
        Postcard routerRequest = ARouter.getInstance().build(context.getString(R.string.router_mission_list));
        // Navigates without a login check, preselecting the mission-list tab (0).
        routerRequest.withInt(MissionBundleKey.MISSION_TAB_PRESELECT, MissionBundleKey.CATEGORY_MISSION_LIST);
        routerRequest.navigation(context);
    }

    @Override
    public void openMyMission(Context context) {

        Bundle routerBundle = new Bundle();
        routerBundle.putInt(MissionBundleKey.MISSION_TAB_PRESELECT, MissionBundleKey.CATEGORY_MY_MISSION);
        // Routes through LoginChecker with the route and a bundle that preselects tab 1, instead
        // of navigating directly as openMissionList does.
        LoginChecker.loginCheck(context, context.getString(R.string.router_mission_list), routerBundle);
    }

    @Override
    public void openMyAchievement(Context context) {

        Bundle routerBundle = new Bundle();
        routerBundle.putInt(MissionBundleKey.MISSION_TAB_PRESELECT, MissionBundleKey.CATEGORY_ACHIEVEMENT);
        // Works the same way as openMyMission but preselects the achievement tab (2).
        LoginChecker.loginCheck(context, context.getString(R.string.router_mission_list), routerBundle);
    }

    /**
     * listener may be null. Every callback is guarded, so with a null listener the request still
     * runs and its result is dropped.
     */
    private void performTaskInformationRequest(Context context, final TaskInformationBody body, final ResultCallback<List<TaskInformationBean>> listener) {

        if (listener != null) {
            // onStart is delivered before the request is dispatched, on the calling thread.
            listener.onStart();
        }

        MissionAPI.getInstance().taskInformation(body, new ApiCallbackWrapper<>(context, new RequestCallback<TaskInformationResponse>() {
            @Override
            public void onRequestSuccess(TaskInformationResponse response) {

                if (listener != null) {
                    // Passes the response data list on unchanged; nothing here caches or filters
                    // it.
                    listener.onSuccess(response.getData());
                }
            }

            @Override
            public void onRequestFailure(boolean isApiFailure, String code, String message) {

                if (listener != null) {
                    listener.onFailure(isApiFailure, code, message);
                }
            }

            @Override
            public void onRequestDone(String tag) {

                if (listener != null) {
                    listener.onRequestDone();
                }
            }
        }));
    }

    @Override
    public void searchTask(Context context, List<Integer> ids, boolean isFullInfo, final ResultCallback<List<TaskInformationBean>> listener) {

        // Looks up tasks by an explicit list of ids.
        TaskInformationBody.Params params = new TaskInformationBody.Params(ids, isFullInfo);
        performTaskInformationRequest(context, new TaskInformationBody(params), listener);
    }

    @Override
    public void searchTask(Context context, String typeId, boolean isFullInfo, final ResultCallback<List<TaskInformationBean>> listener) {

        TaskInformationBody.Params params = new TaskInformationBody.Params();
        // Switches the request to a query by task type. The other Params fields keep whatever the
        // no-argument constructor set.
        params.setQuery(TaskInformationBody.QUERY_TASK_TYPE);
        params.setTask_type(typeId);
        params.setFull_info(isFullInfo);
        performTaskInformationRequest(context, new TaskInformationBody(params), listener);
    }

    @Override
    public void searchThirdPartyTask(Context context, String thirdPartyId, boolean isFullInfo, final ResultCallback<List<TaskInformationBean>> listener) {

        // Looks up tasks tied to a third-party id instead of task ids.
        TaskInformationBody.Params params = new TaskInformationBody.Params(thirdPartyId, isFullInfo);
        performTaskInformationRequest(context, new TaskInformationBody(params), listener);
    }

    /**
     * Follows the same relay pattern as performTaskInformationRequest, but for the app-complete
     * endpoint, and it delivers a single transaction bean.
     */
    private void performAppCompleteRequest(Context context, final AppCompleteBody body, final ResultCallback<MissionTransactionInformationBean> listener) {

        if (listener != null) {
            listener.onStart();
        }

        MissionAPI.getInstance().appComplete(body, new ApiCallbackWrapper<>(context, new RequestCallback<AppCompleteResponse>() {
            @Override
            public void onRequestSuccess(AppCompleteResponse response) {

                if (listener != null) {
                    listener.onSuccess(response.getData());
                }
            }

            @Override
            public void onRequestFailure(boolean isApiFailure, String code, String message) {

                if (listener != null) {
                    listener.onFailure(isApiFailure, code, message);
                }
            }

            @Override
            public void onRequestDone(String tag) {

                if (listener != null) {
                    listener.onRequestDone();
                }
            }
        }));
    }

    @Override
    public void thirdPartyMissionComplete(Context context, String clientId, String token, int campaignId, int logic, ResultCallback<MissionTransactionInformationBean> listener) {

        // All four arguments go into the request body unchanged.
        AppCompleteBody.Params params = new AppCompleteBody.Params(clientId, token, campaignId, logic);
        performAppCompleteRequest(context, new AppCompleteBody(params), listener);
    }
}
