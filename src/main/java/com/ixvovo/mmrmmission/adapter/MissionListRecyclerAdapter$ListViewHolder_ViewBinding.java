/*
 * Looks up the five views that MissionListRecyclerAdapter.ListViewHolder uses (image, title,
 * duration, description and root layout) and stores them in its fields. Unbind sets them back to
 * null. Each lookup needs the view to exist with the given type, otherwise construction fails with
 * a message naming the field.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.R;

public class MissionListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are set. Unbind clears it, so a null value marks the bindings as
   * released.
   */
  private MissionListRecyclerAdapter.ListViewHolder target;

  public MissionListRecyclerAdapter$ListViewHolder_ViewBinding(
      MissionListRecyclerAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.mTicketImage = Utils.findRequiredViewAsType(source, R.id.ticket_image, "field 'mTicketImage'", TicketImageView.class);
    target.mMissionTitle = Utils.findRequiredViewAsType(source, R.id.mission_title, "field 'mMissionTitle'", TextView.class);
    target.mMissionDuration = Utils.findRequiredViewAsType(source, R.id.mission_duration, "field 'mMissionDuration'", TextView.class);
    target.mMissionDescription = Utils.findRequiredViewAsType(source, R.id.mission_description, "field 'mMissionDescription'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MissionListRecyclerAdapter.ListViewHolder target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTicketImage = null;
    target.mMissionTitle = null;
    target.mMissionDuration = null;
    target.mMissionDescription = null;
    target.mRootLayout = null;
  }
}
