/*
 * Finds the description text view by id in the row view, stores it in the description holder, and
 * clears it again on unbind.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmission.R;

public class TaskRewardRecyclerAdapter$DescriptionViewHolder_ViewBinding implements Unbinder {
  private TaskRewardRecyclerAdapter.DescriptionViewHolder target;

  public TaskRewardRecyclerAdapter$DescriptionViewHolder_ViewBinding(TaskRewardRecyclerAdapter.DescriptionViewHolder target,
      View source) {
    this.target = target;

    target.mDescription = Utils.findRequiredViewAsType(source, R.id.task_reward_description, "field 'mDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskRewardRecyclerAdapter.DescriptionViewHolder target = this.target;
    // The first unbind nulls the target, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescription = null;
  }
}
