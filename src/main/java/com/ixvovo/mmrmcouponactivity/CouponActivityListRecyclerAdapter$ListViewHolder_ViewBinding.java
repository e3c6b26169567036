/*
 * Fills the list-style row holder's fields from the row view by id: ticket image, description,
 * redeem-type text, root layout and countdown text. It has no brand image fields; for list rows
 * the adapter shows the brand through the description's label and icon. A missing id or a
 * mismatched type makes construction throw.
 */
package com.ixvovo.mmrmcouponactivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;

public class CouponActivityListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private CouponActivityListRecyclerAdapter.ListViewHolder target;

    public CouponActivityListRecyclerAdapter$ListViewHolder_ViewBinding(CouponActivityListRecyclerAdapter.ListViewHolder target, View source) {
        this.target = target;

        target.mTicketImage = Utils.findRequiredViewAsType(source, R.id.ticket_image, "field 'mTicketImage'", TicketImageView.class);
        target.mTicketDescription = Utils.findRequiredViewAsType(source, R.id.ticket_description, "field 'mTicketDescription'", TicketDescriptionView.class);
        target.mCouponactivityRedeemType = Utils.findRequiredViewAsType(source, R.id.couponactivity_redeem_type, "field 'mCouponactivityRedeemType'", TextView.class);
        // root_layout is expected to be a RelativeLayout in this layout; the card row expects a
        // ConstraintLayout under the same id.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mActivityCountdown = Utils.findRequiredViewAsType(source, R.id.coupon_activity_countdown, "field 'mActivityCountdown'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponActivityListRecyclerAdapter.ListViewHolder target = this.target;
        // unbind may run only once; this check makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTicketImage = null;
        target.mTicketDescription = null;
        target.mCouponactivityRedeemType = null;
        target.mRootLayout = null;
        target.mActivityCountdown = null;
    }
}
