/*
 * Fills the order-history view holder's widget fields from an inflated item view and clears them
 * again on unbind. The constructor looks up each widget by resource id, and unbind sets the same
 * fields back to null. ButterKnife.bind in the ListViewHolder constructor creates this class, so
 * it runs once per created holder.
 */
package com.ixvovo.mmrmvoucher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixvovo.mmrmvoucher.R;


/**
 * Keeps the holder only so that unbind can later clear the fields it filled.
 */
public class MyVoucherOrderHistoryRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private MyVoucherOrderHistoryRecyclerAdapter.ListViewHolder target;

    /**
     * Each lookup throws if the id is missing or the view has a different type, so a layout that
     * drops or retypes one of these ids fails when the holder is created rather than at first use.
     * The quoted field name is used in that error message.
     */
    public MyVoucherOrderHistoryRecyclerAdapter$ListViewHolder_ViewBinding(MyVoucherOrderHistoryRecyclerAdapter.ListViewHolder target, View source) {
        this.target = target;
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", CardView.class);
        target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", ConstraintLayout.class);
        target.mTxnDatetime = Utils.findRequiredViewAsType(source, R.id.txn_datetime, "field 'mTxnDatetime'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
        target.mActivityName = Utils.findRequiredViewAsType(source, R.id.activity, "field 'mActivityName'", TextView.class);
        target.mProgramName = Utils.findRequiredViewAsType(source, R.id.program, "field 'mProgramName'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
        target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
        target.mPaymentStatus = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'mPaymentStatus'", TextView.class);
        target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'mPayLayout'", RelativeLayout.class);
        target.mPayCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mPayCountdown'", TextView.class);
        target.mPayButton = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mPayButton'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first, so the field can be nulled while the holder's widgets are still
        // reachable for clearing.
        MyVoucherOrderHistoryRecyclerAdapter.ListViewHolder target = this.target;
        // A second unbind call finds target already null and throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind call take the throwing branch above.
            this.target = null;
            target.mRootLayout = null;
            target.mInfoLayout = null;
            target.mTxnDatetime = null;
            target.mIcon = null;
            target.mLabel = null;
            target.mActivityName = null;
            target.mProgramName = null;
            target.mAmount = null;
            target.mOrderStatus = null;
            target.mPaymentStatus = null;
            target.mPayLayout = null;
            target.mPayCountdown = null;
            target.mPayButton = null;
        }
    }
}
