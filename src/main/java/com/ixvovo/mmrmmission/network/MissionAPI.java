/*
 * Single shared entry point for the mission backend requests, built on the base API class. The
 * private constructor creates the MissionQuery implementation from the builder that the base class
 * supplies. Every public method then follows one pattern: the request body goes through the
 * inherited encrypt, the result is passed to the matching MissionQuery method, and the returned
 * call is handed to the inherited toSubscribe together with the caller's callback. All request
 * methods are void, so results reach callers only through the ApiCallbackWrapper.
 */
package com.ixvovo.mmrmmission.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmission.model.backend.AppCompleteBody;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBody;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusBody;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryBody;
import com.ixvovo.mmrmmission.model.backend.SearchMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.mmrmmission.model.backend.TransactionCheckBody;

public class MissionAPI extends MMRMBase_API {

    /**
     * Lazily created shared instance. It is volatile so that a thread seeing it non-null in the
     * unlocked first check also sees the fully constructed object with its query set.
     */
    private static volatile MissionAPI instance = null;
    /**
     * Assigned once in the constructor and only read afterwards, so every request method relies on
     * construction having completed.
     */
    private MissionQuery mMissionQuery;

    private MissionAPI() {
        // init query from the extended retrofit builder
        mMissionQuery = retrofitBuilder().build().create(MissionQuery.class);
    }

    /**
     * Double-checked locking: once the instance exists, the outer check skips the lock. The inner
     * check inside the lock stops two threads that both saw null from each building an instance.
     */
    public static MissionAPI getInstance() {
        if (null == instance) {
            synchronized (MissionAPI.class) {
                if (null == instance) {
                    instance = new MissionAPI();
                }
            }
        }
        return instance;
    }

    /**
     * No request method returns a result; the reply or error is left to toSubscribe and the
     * callback, so callers must act inside apiCallback.
     */
    public void milestoneInformation(MilestoneInformationBody body, ApiCallbackWrapper apiCallback) {
        toSubscribe(mMissionQuery.milestoneInformation(encrypt(body)), apiCallback);
    }

    public void missionInformation(MissionInformationBody body, ApiCallbackWrapper apiCallback) {
        toSubscribe(mMissionQuery.missionInformation(encrypt(body)), apiCallback);
    }

    public void searchMission(SearchMissionBody body, ApiCallbackWrapper apiCallback) {
        toSubscribe(mMissionQuery.searchMission(encrypt(body)), apiCallback);
    }

    public void myRewardRedeemStatus(MyRewardRedeemStatusBody body, ApiCallbackWrapper apiCallback) {
        toSubscribe(mMissionQuery.myRewardRedeemStatus(encrypt(body)), apiCallback);
    }

    public void myTaskHistory(MyTaskHistoryBody body, ApiCallbackWrapper apiCallback) {
        toSubscribe(mMissionQuery.myTaskHistory(encrypt(body)), apiCallback);
    }

    public void myMissionInformation(MyMissionInformationBody body, ApiCallbackWrapper apiCallback) {
        toSubscribe(mMissionQuery.myMissionInformation(encrypt(body)), apiCallback);
    }

    public void transactionCheck(TransactionCheckBody body, ApiCallbackWrapper apiCallback) {
        toSubscribe(mMissionQuery.transactionCheck(encrypt(body)), apiCallback);
    }

    public void appComplete(AppCompleteBody body, ApiCallbackWrapper apiCallback) {
        toSubscribe(mMissionQuery.appComplete(encrypt(body)), apiCallback);
    }

    public void taskInformation(TaskInformationBody body, ApiCallbackWrapper apiCallback) {
        toSubscribe(mMissionQuery.taskInformation(encrypt(body)), apiCallback);
    }

    public void searchMyAchievement(SearchMyAchievementBody body, ApiCallbackWrapper apiCallback) {
        toSubscribe(mMissionQuery.searchMyAchievement(encrypt(body)), apiCallback);
    }

    public void searchMyMission(SearchMyMissionBody body, ApiCallbackWrapper apiCallback) {
        toSubscribe(mMissionQuery.searchMyMission(encrypt(body)), apiCallback);
    }

}
