/*
 * Attaches the title, duration, description, progress and root views of
 * MyMissionListRecyclerAdapter.ListViewHolder by id when constructed, and detaches them on unbind.
 * All five lookups run in the constructor, so the holder's fields are non-null from then until
 * unbind. A layout lacking any of the ids fails when the holder is created.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.widget.MissionProgressView;

public class MyMissionListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private MyMissionListRecyclerAdapter.ListViewHolder target;

  public MyMissionListRecyclerAdapter$ListViewHolder_ViewBinding(
      MyMissionListRecyclerAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.mMissionTitle = Utils.findRequiredViewAsType(source, R.id.mission_title, "field 'mMissionTitle'", TextView.class);
    target.mMissionDuration = Utils.findRequiredViewAsType(source, R.id.mission_duration, "field 'mMissionDuration'", TextView.class);
    target.mMissionDescription = Utils.findRequiredViewAsType(source, R.id.mission_description, "field 'mMissionDescription'", TextView.class);
    // progress_view must be a MissionProgressView, not just any view, or the type check fails.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", MissionProgressView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MyMissionListRecyclerAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding is spent, and any further unbind call throws IllegalStateException.
    this.target = null;

    target.mMissionTitle = null;
    target.mMissionDuration = null;
    target.mMissionDescription = null;
    target.mProgressView = null;
    target.mRootLayout = null;
  }
}
