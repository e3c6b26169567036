package com.ixvovo.mmrmmission.network;

import com.ixvovo.mmrmmission.model.backend.AppCompleteResponse;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusResponse;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMissionResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionResponse;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit paths of the mission module. Every body is the signed envelope built by
 * MissionAPI.encrypt.
 */
public interface MissionQuery {

    /**
     * 里程碑資料
     */
    @POST("mission/milestone_information")
    Observable<MilestoneInformationResponse> milestoneInformation(@Body GeneralSignBody body);

    /**
     * 任務資料
     */
    @POST("mission/mission_information")
    Observable<MissionInformationResponse> missionInformation(@Body GeneralSignBody body);

    /**
     * 任務列表
     */
    @POST("mission/search_mission")
    Observable<SearchMissionResponse> searchMission(@Body GeneralSignBody body);

    /**
     * 會員獎勵領取狀態
     */
    @POST("mission/my_reward_redeem_status")
    Observable<MyRewardRedeemStatusResponse> myRewardRedeemStatus(@Body GeneralSignBody body);

    /**
     * 會員任務歷史紀錄
     */
    @POST("mission/my_task_history")
    Observable<MyTaskHistoryResponse> myTaskHistory(@Body GeneralSignBody body);

    /**
     * 會員任務進度
     */
    @POST("mission/my_mission_information")
    Observable<MyMissionInformationResponse> myMissionInformation(@Body GeneralSignBody body);

    /**
     * 交易任務檢查
     */
    @POST("mission/transaction_check")
    Observable<EmptyResultResponse> transactionCheck(@Body GeneralSignBody body);

    /**
     * App Task Complete
     */
    @POST("mission/app_complete")
    Observable<AppCompleteResponse> appComplete(@Body GeneralSignBody body);

    /**
     * 任務 (task) 資料
     */
    @POST("mission/task_information")
    Observable<TaskInformationResponse> taskInformation(@Body GeneralSignBody body);

    /**
     * 我的成就
     */
    @POST("mission/search_my_achievement")
    Observable<SearchMyAchievementResponse> searchMyAchievement(@Body GeneralSignBody body);

    /**
     * 我的任務列表
     */
    @POST("mission/search_my_mission")
    Observable<SearchMyMissionResponse> searchMyMission(@Body GeneralSignBody body);
}
