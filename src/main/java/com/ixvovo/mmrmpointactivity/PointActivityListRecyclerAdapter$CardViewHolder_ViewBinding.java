/*
 * Wires the views of a card row into a PointActivityListRecyclerAdapter.CardViewHolder and later
 * detaches them. The constructor looks up each view by id in the inflated row and assigns it to
 * the holder's field. unbind clears the same fields and its own target, so it can run only once
 * per binding.
 */
package com.ixvovo.mmrmpointactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;

public class PointActivityListRecyclerAdapter$CardViewHolder_ViewBinding implements Unbinder {
    private PointActivityListRecyclerAdapter.CardViewHolder target;

    /**
     * Each lookup fails with an error naming the quoted field when the layout lacks that id or the
     * view has another class. The card layout must therefore contain all seven ids with these view
     * classes.
     */
    public PointActivityListRecyclerAdapter$CardViewHolder_ViewBinding(PointActivityListRecyclerAdapter.CardViewHolder target, View source) {
        this.target = target;

        target.mBrandImageContainer = Utils.findRequiredViewAsType(source, R.id.pointactivity_brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
        target.mTicketImage = Utils.findRequiredViewAsType(source, R.id.ticket_image, "field 'mTicketImage'", TicketImageView.class);
        target.mTicketDescription = Utils.findRequiredViewAsType(source, R.id.ticket_description, "field 'mTicketDescription'", TicketDescriptionView.class);
        target.mBrandImage = Utils.findRequiredViewAsType(source, R.id.pointactivity_brand_image, "field 'mBrandImage'", ImageView.class);
        target.mPointActivityRedeemType = Utils.findRequiredViewAsType(source, R.id.pointactivity_redeem_type, "field 'mPointActivityRedeemType'", TextView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.mActivityCountdown = Utils.findRequiredViewAsType(source, R.id.pointactivity_countdown, "field 'mActivityCountdown'", TextView.class);
    }

    @Override
    public void unbind() {
        PointActivityListRecyclerAdapter.CardViewHolder target = this.target;
        // A second unbind finds target already null and throws here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBrandImageContainer = null;
        target.mTicketImage = null;
        target.mTicketDescription = null;
        target.mBrandImage = null;
        target.mPointActivityRedeemType = null;
        target.mRootLayout = null;
        target.mActivityCountdown = null;
    }
}
