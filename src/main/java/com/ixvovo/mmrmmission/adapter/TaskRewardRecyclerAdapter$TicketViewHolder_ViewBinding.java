/*
 * Finds the ticket row's image container, ticket image and description view by id in the source
 * view, stores them in the ticket holder, and drops them again on unbind. The adapter's ticket
 * branch uses all three on every bind, so each lookup is a required one.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.R;

public class TaskRewardRecyclerAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  private TaskRewardRecyclerAdapter.TicketViewHolder target;

  public TaskRewardRecyclerAdapter$TicketViewHolder_ViewBinding(TaskRewardRecyclerAdapter.TicketViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the named type, so
    // the view a TicketViewHolder is built from must contain all three ids.
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.ticket_view_image_container, "field 'mImageContainer'", MaskableFrameLayout.class);
    target.mTicketImage = Utils.findRequiredViewAsType(source, R.id.ticket_image_view, "field 'mTicketImage'", TicketImageView.class);
    target.mTicketDescriptionView = Utils.findRequiredViewAsType(source, R.id.ticket_view_description_view, "field 'mTicketDescriptionView'", TicketDescriptionView.class);
  }

  @Override
  public void unbind() {
    TaskRewardRecyclerAdapter.TicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageContainer = null;
    target.mTicketImage = null;
    target.mTicketDescriptionView = null;
  }
}
