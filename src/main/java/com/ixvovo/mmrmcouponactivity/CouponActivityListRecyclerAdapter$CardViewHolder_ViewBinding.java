/*
 * Fills the card-style row holder's fields from the row view: ticket image, description, brand
 * image and its container, redeem-type text, root layout and countdown text. Each lookup requires
 * the id to exist and the view to match the declared type; otherwise construction throws with the
 * field name in the message. The CardViewHolder constructor triggers this through
 * ButterKnife.bind, so the fields are set before the adapter styles or binds the holder. No
 * listeners are attached here; the adapter sets them in onBindData.
 */
package com.ixvovo.mmrmcouponactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;

public class CouponActivityListRecyclerAdapter$CardViewHolder_ViewBinding implements Unbinder {
    private CouponActivityListRecyclerAdapter.CardViewHolder target;

    public CouponActivityListRecyclerAdapter$CardViewHolder_ViewBinding(CouponActivityListRecyclerAdapter.CardViewHolder target, View source) {
        this.target = target;

        target.mTicketImage = Utils.findRequiredViewAsType(source, R.id.ticket_image, "field 'mTicketImage'", TicketImageView.class);
        target.mTicketDescription = Utils.findRequiredViewAsType(source, R.id.ticket_description, "field 'mTicketDescription'", TicketDescriptionView.class);
        target.mBrandImageContainer = Utils.findRequiredViewAsType(source, R.id.coupon_activity_brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
        target.mBrandImage = Utils.findRequiredViewAsType(source, R.id.coupon_activity_brand_image, "field 'mBrandImage'", ImageView.class);
        target.mCouponactivityRedeemType = Utils.findRequiredViewAsType(source, R.id.couponactivity_redeem_type, "field 'mCouponactivityRedeemType'", TextView.class);
        // Here root_layout must be a ConstraintLayout, unlike the list row, where the same id is a
        // RelativeLayout.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.mActivityCountdown = Utils.findRequiredViewAsType(source, R.id.coupon_activity_countdown, "field 'mActivityCountdown'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponActivityListRecyclerAdapter.CardViewHolder target = this.target;
        // Throws if unbind has already cleared this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTicketImage = null;
        target.mTicketDescription = null;
        target.mBrandImageContainer = null;
        target.mBrandImage = null;
        target.mCouponactivityRedeemType = null;
        target.mRootLayout = null;
        target.mActivityCountdown = null;
    }
}
