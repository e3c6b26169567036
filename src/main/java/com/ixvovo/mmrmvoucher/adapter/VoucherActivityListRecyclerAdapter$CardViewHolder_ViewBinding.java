/*
 * Looks up the seven views of one card row inside a given root view and stores each into the
 * matching field of a CardViewHolder, then sets those fields back to null on unbind. The
 * constructor fills every field at once, and unbind is meant to be called once afterwards. A
 * second unbind throws. Each lookup names the target field in text, so a missing or mistyped view
 * in the card layout can be reported against that field.
 */
package com.ixvovo.mmrmvoucher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmvoucher.R;

public class VoucherActivityListRecyclerAdapter$CardViewHolder_ViewBinding implements Unbinder {
    private VoucherActivityListRecyclerAdapter.CardViewHolder viewHolder;

    public VoucherActivityListRecyclerAdapter$CardViewHolder_ViewBinding(VoucherActivityListRecyclerAdapter.CardViewHolder target, View source) {
        // The holder is kept so that unbind can reach the same fields later; it is the only state
        // this object holds.
        this.viewHolder = target;
        target.mBrandImageContainer = Utils.findRequiredViewAsType(source, R.id.brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
        target.mTicketImage = Utils.findRequiredViewAsType(source, R.id.ticket_image, "field 'mTicketImage'", TicketImageView.class);
        target.mTicketDescription = Utils.findRequiredViewAsType(source, R.id.ticket_description, "field 'mTicketDescription'", TicketDescriptionView.class);
        target.mActivityDescription = Utils.findRequiredViewAsType(source, R.id.activity_description, "field 'mActivityDescription'", TextView.class);
        target.mBrandImage = Utils.findRequiredViewAsType(source, R.id.brand_image, "field 'mBrandImage'", ImageView.class);
        target.mPurchaseButton = Utils.findRequiredViewAsType(source, R.id.purchase_button, "field 'mPurchaseButton'", TextView.class);
        // The root is typed as ConstraintLayout here, which must agree with the field type
        // declared in CardViewHolder and with the card layout.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        VoucherActivityListRecyclerAdapter.CardViewHolder target = this.viewHolder;
        if (target != null) {
            // Clearing the reference before the fields means any later call finds null and reaches
            // the throw below.
            this.viewHolder = null;
            target.mBrandImageContainer = null;
            target.mTicketImage = null;
            target.mTicketDescription = null;
            target.mActivityDescription = null;
            target.mBrandImage = null;
            target.mPurchaseButton = null;
            target.mRootLayout = null;
            return;
        }
        // Reached only when unbind has already run, since the constructor always stores a holder
        // before touching its fields.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
