/*
 * Does the same field wiring for the list-row holder, with five views and a RelativeLayout root
 * instead of the card's ConstraintLayout. The constructor fills the holder's fields from the row
 * view, and unbind nulls them and can be called only once.
 */
package com.ixvovo.mmrmpointactivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;

public class PointActivityListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private PointActivityListRecyclerAdapter.ListViewHolder target;

    /**
     * The ids match those of the card binding except the two brand views, which this binding does
     * not look up. A missing id or a wrong view class makes construction fail with the quoted
     * field name.
     */
    public PointActivityListRecyclerAdapter$ListViewHolder_ViewBinding(PointActivityListRecyclerAdapter.ListViewHolder target, View source) {
        this.target = target;

        target.mTicketImage = Utils.findRequiredViewAsType(source, R.id.ticket_image, "field 'mTicketImage'", TicketImageView.class);
        target.mTicketDescription = Utils.findRequiredViewAsType(source, R.id.ticket_description, "field 'mTicketDescription'", TicketDescriptionView.class);
        target.mPointActivityRedeemType = Utils.findRequiredViewAsType(source, R.id.pointactivity_redeem_type, "field 'mPointActivityRedeemType'", TextView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mActivityCountdown = Utils.findRequiredViewAsType(source, R.id.pointactivity_countdown, "field 'mActivityCountdown'", TextView.class);
    }

    @Override
    public void unbind() {
        PointActivityListRecyclerAdapter.ListViewHolder target = this.target;
        // Clearing target before the fields makes any later unbind throw at the check above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTicketImage = null;
        target.mTicketDescription = null;
        target.mPointActivityRedeemType = null;
        target.mRootLayout = null;
        target.mActivityCountdown = null;
    }
}
