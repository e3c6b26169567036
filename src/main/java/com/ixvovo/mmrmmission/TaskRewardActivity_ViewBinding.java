/*
 * Butter Knife binding: construction finds the required task_reward_list view in the source and
 * assigns it to the activity's mTaskRewardList. unbind clears that field and the target, and a
 * second unbind throws IllegalStateException.
 */
package com.ixvovo.mmrmmission;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TaskRewardActivity_ViewBinding implements Unbinder {
	private TaskRewardActivity target;

	@UiThread
	public TaskRewardActivity_ViewBinding(TaskRewardActivity target, View source) {
		this.target = target;

		target.mTaskRewardList = Utils.findRequiredViewAsType(source, R.id.task_reward_list, "field 'mTaskRewardList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		TaskRewardActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTaskRewardList = null;
	}
}
