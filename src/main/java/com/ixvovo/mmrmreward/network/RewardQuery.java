/*
 * Declares the Retrofit service for the reward endpoints: redeeming a reward, listing the member's
 * rewards and fetching one reward's detail. Each call POSTs a signed body and emits its typed
 * response as an RxJava Observable.
 */
package com.ixvovo.mmrmreward.network;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailResponse;
import com.ixvovo.mmrmreward.model.backend.MyRewardListResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RewardQuery {

  /**
   * 兌換獎勵
   */
  @POST("reward/reward_redeem")
  Observable<RewardRedeemResponse> rewardRedeem(@Body GeneralSignBody body);

  /**
   * 我的獎勵列表
   */
  @POST("reward/my_reward_list")
  Observable<MyRewardListResponse> myRewardList(@Body GeneralSignBody body);

  /**
   * 我的獎勵明細
   */
  @POST("reward/my_reward_detail")
  Observable<MyRewardDetailResponse> myRewardDetail(@Body GeneralSignBody body);
}
