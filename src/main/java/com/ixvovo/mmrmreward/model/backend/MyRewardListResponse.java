/*
 * Paged reward-list response: the reward list sits inside a nested results object, and getNext
 * reports -1 when no next value was sent.
 */
package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MyRewardListResponse extends BaseResponse<MyRewardListResponse.Results> {

  private Integer next;

  public Integer getNext() {
    return next != null ? next.intValue() : -1;
  }

  /**
   * Goes through getMy_reward_list, so a missing list counts as empty.
   */
  public boolean isEmpty() {
    return results.getMy_reward_list()
                  .isEmpty();
  }

  @Override
  public List<MyRewardListBean> getData() {
    return results.getMy_reward_list();
  }

  public class Results {

    private List<MyRewardListBean> my_reward_list;

    public List<MyRewardListBean> getMy_reward_list() {
      return my_reward_list == null ? new ArrayList<>() : my_reward_list;
    }
  }
}
