/*
 * Declares mission features a module provides: opening the mission list, achievement and personal
 * mission screens, searching tasks, and completing a third-party mission. Every search and the
 * completion call return their results through a ResultCallback.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.ResultCallback;
import com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationTaskTypeEnum;

import java.util.List;

public abstract class BaseMissionHandler {

    public abstract void openMissionList(Context context);

    public abstract void openMyAchievement(Context context);

    public abstract void openMyMission(Context context);

    /**
     * The TaskInformationTaskTypeDef annotation limits taskType to the values that type defines.
     * The overload below selects tasks by a list of ids instead, and both overloads take
     * isCheckCompleted.
     */
    public abstract void searchTask(Context context, @TaskInformationTaskTypeEnum.TaskInformationTaskTypeDef String taskType, boolean isCheckCompleted, ResultCallback<List<TaskInformationBean>> callback);

    public abstract void searchThirdPartyTask(Context context, String thirdPartBarcode, boolean isCheckCompleted, ResultCallback<List<TaskInformationBean>> callback);

    public abstract void searchTask(Context context, List<Integer> taskIdList, boolean isCheckCompleted, ResultCallback<List<TaskInformationBean>> callback);

    public abstract void thirdPartyMissionComplete(Context context, String signature, String employeeID, int storeID, int taskID, ResultCallback<MissionTransactionInformationBean> callback);

}
