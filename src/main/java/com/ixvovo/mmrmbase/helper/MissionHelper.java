/*
 * Forwards mission features to a BaseMissionHandler whose class name is read from the
 * mission_reflect string resource. These features are opening the mission list, achievement and
 * my-mission screens, searching tasks, and reporting third-party mission completion. The handler
 * is loaded once, when the lazily created singleton is first requested. If loading fails every
 * method becomes a no-op, so a ResultCallback passed in is never called back.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.ResultCallback;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationTaskTypeEnum;

import java.util.List;

public class MissionHelper {
    
    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile MissionHelper sInstance = null;
    private BaseMissionHandler mBaseMissionHandler = null;
    
    private MissionHelper() {
        try {
            String handlerClassName = BaseMyApplication.getContext().getString(R.string.mission_reflect);
            // Needs a class with a public no-argument constructor that extends BaseMissionHandler;
            // any failure, including a bad cast, leaves the handler null.
            mBaseMissionHandler = (BaseMissionHandler) Class.forName(handlerClassName).newInstance();
        } catch (Exception e) {
            // no implementation available: every call below becomes a no-op
        }
    }
    
    public static MissionHelper getInstance() {
        if (sInstance == null) {
            synchronized (MissionHelper.class) {
                if (sInstance == null) {
                    sInstance = new MissionHelper();
                }
            }
        }
        return sInstance;
    }
    
    @SuppressWarnings("SameParameterValue")
    public void openMissionList(Context context) {
        if (null != mBaseMissionHandler) {
            mBaseMissionHandler.openMissionList(context);
        }
    }
    
    @SuppressWarnings("SameParameterValue")
    public void openMyAchievement(Context context) {
        if (null != mBaseMissionHandler) {
            mBaseMissionHandler.openMyAchievement(context);
        }
    }
    
    @SuppressWarnings("SameParameterValue")
    public void openMyMission(Context context) {
        if (null != mBaseMissionHandler) {
            mBaseMissionHandler.openMyMission(context);
        }
    }
    
    /**
     * Searches by explicit task numbers; the overload below searches by a task-type channel ID
     * string instead.
     */
    public void searchTask(Context context, List<Integer> taskNoList, boolean showProgressDialog, final ResultCallback<List<TaskInformationBean>> resultCallback) {
        if (null != mBaseMissionHandler) {
            mBaseMissionHandler.searchTask(context, taskNoList, showProgressDialog, resultCallback);
        }
    }
    
    public void searchThirdPartyTask(Context context, String memberNo, boolean showProgressDialog,
                                     final ResultCallback<List<TaskInformationBean>> resultCallback) {
        if (null != mBaseMissionHandler) {
            mBaseMissionHandler.searchThirdPartyTask(context, memberNo, showProgressDialog, resultCallback);
        }
    }
    
    public void thirdPartyMissionComplete(Context context, String memberNo, String taskSourceID, int channelID, int thirdPartyChannelID,
                                          final ResultCallback<MissionTransactionInformationBean> resultCallback) {
        if (null != mBaseMissionHandler) {
            mBaseMissionHandler.thirdPartyMissionComplete(context, memberNo, taskSourceID, channelID, thirdPartyChannelID, resultCallback);
        }
    }
    
    /**
     * String overload whose argument lint restricts to the TaskInformationTaskTypeDef values.
     */
    public void searchTask(Context context, @TaskInformationTaskTypeEnum.TaskInformationTaskTypeDef String taskTypeChannelID,
                           boolean showProgressDialog, final ResultCallback<List<TaskInformationBean>> resultCallback) {
        if (null != mBaseMissionHandler) {
            mBaseMissionHandler.searchTask(context, taskTypeChannelID, showProgressDialog, resultCallback);
        }
    }
}
