/*
 * Fills the three ticket views of TicketViewHolder by id and type from the item view, and clears
 * them on unbind. The constructor does every lookup up front, so a layout missing any of these ids
 * fails when the holder is created rather than when it is bound. Unbind may be called only once.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.R;

public class MilestoneRewardRecyclerAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  private MilestoneRewardRecyclerAdapter.TicketViewHolder target;

  public MilestoneRewardRecyclerAdapter$TicketViewHolder_ViewBinding(
      MilestoneRewardRecyclerAdapter.TicketViewHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the view is absent or of another
    // type.
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.ticket_view_image_container, "field 'mImageContainer'", MaskableFrameLayout.class);
    target.mTicketImage = Utils.findRequiredViewAsType(source, R.id.ticket_image_view, "field 'mTicketImage'", TicketImageView.class);
    target.mTicketDescriptionView = Utils.findRequiredViewAsType(source, R.id.ticket_view_description_view, "field 'mTicketDescriptionView'", TicketDescriptionView.class);
  }

  @Override
  public void unbind() {
    MilestoneRewardRecyclerAdapter.TicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageContainer = null;
    target.mTicketImage = null;
    target.mTicketDescriptionView = null;
  }
}
