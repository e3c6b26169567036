/*
 * Builds the request body for one member reward. The constructor stores the Params holding the
 * reward id as the request parameter. The access token is read afresh from the member helper each
 * time it is asked for.
 */
package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body for one reward of the member.
 */
public class MyRewardDetailBody extends BaseParameterBody<MyRewardDetailBody.Params> {

  public MyRewardDetailBody(Params params) {
    setRequestParameter(params);
  }

  @Override
  public String getMemberAccessToken() {
    // Uses the application context, so the body does not depend on any screen being alive.
    return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
  }

  public static class Params {
    /**
     * Stays 0 unless setMy_reward_id is called before the body is sent.
     */
    private int my_reward_id;

    public void setMy_reward_id(int my_reward_id) {
      this.my_reward_id = my_reward_id;
    }
  }
}
