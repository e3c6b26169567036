package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of the reward detail request; getData is null when the server sent no detail.
 */
public class MyRewardDetailResponse extends BaseResponse<MyRewardDetailResponse.Results> {

  @Override
  public MyRewardDetailBean getData() {
    return results == null ? null : results.getMy_reward_detail();
  }

  public class Results {
    private MyRewardDetailBean my_reward_detail;

    public MyRewardDetailBean getMy_reward_detail() {
      return my_reward_detail;
    }
  }
}
