/*
 * One lazily built instance holds a Retrofit proxy of RewardQuery; each public method encrypts its
 * body with the inherited encrypt and hands the call and callback to toSubscribe.
 */
package com.ixvovo.mmrmreward.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBody;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemBody;

public class RewardAPI extends MMRMBase_API {

  /**
   * volatile makes the double-checked lock in getInstance publish a fully built instance to other
   * threads.
   */
  private static volatile RewardAPI instance;

  private RewardQuery mRewardQuery;

  private RewardAPI() {
    mRewardQuery = retrofitBuilder().build().create(RewardQuery.class);
  }

  public static RewardAPI getInstance() {
    if (instance == null) {
      synchronized (RewardAPI.class) {
        // The second check inside the lock stops two threads that both saw null from building two
        // instances.
        if (instance == null) {
          instance = new RewardAPI();
        }
      }
    }
    return instance;
  }

  public void rewardRedeem(RewardRedeemBody body, ApiCallbackWrapper callback) {
    toSubscribe(mRewardQuery.rewardRedeem(encrypt(body)), callback);
  }

  public void myRewardList(MyRewardListBody body, ApiCallbackWrapper callback) {
    toSubscribe(mRewardQuery.myRewardList(encrypt(body)), callback);
  }

  public void myRewardDetail(MyRewardDetailBody body, ApiCallbackWrapper callback) {
    toSubscribe(mRewardQuery.myRewardDetail(encrypt(body)), callback);
  }
}
