/*
 * Connects TitleViewHolder.mTitle to the milestone_reward_title view and disconnects it on unbind.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmission.R;

public class MilestoneRewardRecyclerAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null once unbind has run.
   */
  private MilestoneRewardRecyclerAdapter.TitleViewHolder target;

  public MilestoneRewardRecyclerAdapter$TitleViewHolder_ViewBinding(
      MilestoneRewardRecyclerAdapter.TitleViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.milestone_reward_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MilestoneRewardRecyclerAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field makes a repeated unbind throw. Clearing mTitle drops the
    // holder's reference to the view.
    this.target = null;

    target.mTitle = null;
  }
}
