/*
 * Binds DescriptionViewHolder's description TextView to the view with id milestone_reward_status
 * and releases it on unbind. The constructor must run before unbind, and unbind may run only once.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmission.R;

public class MilestoneRewardRecyclerAdapter$DescriptionViewHolder_ViewBinding implements Unbinder {
  private MilestoneRewardRecyclerAdapter.DescriptionViewHolder target;

  public MilestoneRewardRecyclerAdapter$DescriptionViewHolder_ViewBinding(
      MilestoneRewardRecyclerAdapter.DescriptionViewHolder target, View source) {
    this.target = target;

    target.mDescription = Utils.findRequiredViewAsType(source, R.id.milestone_reward_status, "field 'mDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    MilestoneRewardRecyclerAdapter.DescriptionViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescription = null;
  }
}
