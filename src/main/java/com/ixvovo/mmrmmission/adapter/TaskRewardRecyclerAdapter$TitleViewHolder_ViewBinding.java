/*
 * Finds the title text view by id in the row view and assigns it to the title holder, then clears
 * it on unbind. Unbinding twice throws, because the first call already nulled the target.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmission.R;

public class TaskRewardRecyclerAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private TaskRewardRecyclerAdapter.TitleViewHolder target;

  public TaskRewardRecyclerAdapter$TitleViewHolder_ViewBinding(TaskRewardRecyclerAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.task_reward_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskRewardRecyclerAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
