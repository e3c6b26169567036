/*
 * Binds the three views of a voucher list row into the adapter's ListViewHolder fields; the
 * holder's constructor triggers this through ButterKnife.bind. unbind nulls those fields and the
 * stored holder, so it can run only once.
 */
package com.ixvovo.mmrmvoucher.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmvoucher.R;

public class MyVoucherListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private MyVoucherListRecyclerAdapter.ListViewHolder holder;

  public MyVoucherListRecyclerAdapter$ListViewHolder_ViewBinding(
      MyVoucherListRecyclerAdapter.ListViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the row layout lacks the id, so a layout change fails when the holder
    // is created rather than leaving a null field.
    holder.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    holder.mTicketImage = Utils.findRequiredViewAsType(source, R.id.ticket_image, "field 'mTicketImage'", TicketImageView.class);
    holder.mTicketDescription = Utils.findRequiredViewAsType(source, R.id.ticket_description, "field 'mTicketDescription'", TicketDescriptionView.class);
  }

  @Override
  public void unbind() {
    MyVoucherListRecyclerAdapter.ListViewHolder holder = this.holder;
    // Clearing twice is rejected because holder is nulled on the first call.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mRootLayout = null;
    holder.mTicketImage = null;
    holder.mTicketDescription = null;
  }
}
