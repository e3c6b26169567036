/*
 * Fills the five views of one compact list row from a root view into a ListViewHolder, and clears
 * them again on unbind. Unlike the card binding, it has no brand image views, and its root is a
 * RelativeLayout. The constructor must run before unbind, and a second unbind throws.
 */
package com.ixvovo.mmrmvoucher.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmvoucher.R;

public class VoucherActivityListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private VoucherActivityListRecyclerAdapter.ListViewHolder viewHolder;

    public VoucherActivityListRecyclerAdapter$ListViewHolder_ViewBinding(VoucherActivityListRecyclerAdapter.ListViewHolder target, View source) {
        // Stored so that unbind clears exactly the holder this binding filled.
        this.viewHolder = target;
        target.mTicketImage = Utils.findRequiredViewAsType(source, R.id.ticket_image, "field 'mTicketImage'", TicketImageView.class);
        target.mTicketDescription = Utils.findRequiredViewAsType(source, R.id.ticket_description, "field 'mTicketDescription'", TicketDescriptionView.class);
        target.mActivityDescription = Utils.findRequiredViewAsType(source, R.id.activity_description, "field 'mActivityDescription'", TextView.class);
        target.mPurchaseButton = Utils.findRequiredViewAsType(source, R.id.purchase_button, "field 'mPurchaseButton'", TextView.class);
        // A RelativeLayout cast here has to match the root of the list-item layout and the field
        // type in ListViewHolder.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        VoucherActivityListRecyclerAdapter.ListViewHolder target = this.viewHolder;
        if (target != null) {
            // Dropping the holder first makes a repeated unbind fail with the exception below.
            this.viewHolder = null;
            target.mTicketImage = null;
            target.mTicketDescription = null;
            target.mActivityDescription = null;
            target.mPurchaseButton = null;
            target.mRootLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
