/*
 * Binds the fragment's content view field to the view with that id under the given root view, and
 * clears it on unbind; calling unbind twice throws.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmmission.R;

public class TaskProgressFragment_ViewBinding implements Unbinder {
  private TaskProgressFragment target;

  public TaskProgressFragment_ViewBinding(TaskProgressFragment target, View source) {
    this.target = target;

    // Fails with an error naming this field if the id is missing or the view is not a ContentView.
    target.mTaskProgressContent = Utils.findRequiredViewAsType(source, R.id.task_progress_content, "field 'mTaskProgressContent'", ContentView.class);
  }

  @Override
  public void unbind() {
    TaskProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskProgressContent = null;
  }
}
