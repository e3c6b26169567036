package com.ixvovo.mmrmvoucher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmvoucher.IdRes;

/**
 * Finds each holder view by its id in source and stores it in the matching field. unbind undoes
 * this.
 */
public class MyVoucherOrderHistoryRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private MyVoucherOrderHistoryRecyclerAdapter.ListViewHolder target;

    /**
     * The quoted labels name the holder fields. Keep them in step with the field names, and keep
     * each class matching the view type in the item layout.
     */
    public MyVoucherOrderHistoryRecyclerAdapter$ListViewHolder_ViewBinding(MyVoucherOrderHistoryRecyclerAdapter.ListViewHolder target, View source) {
        this.target = target;
        target.mRootLayout = Utils.b(source, IdRes.root_layout, "field 'mRootLayout'", CardView.class);
        target.mInfoLayout = Utils.b(source, IdRes.info_layout, "field 'mInfoLayout'", ConstraintLayout.class);
        target.mTxnDatetime = Utils.b(source, IdRes.txn_datetime, "field 'mTxnDatetime'", TextView.class);
        target.mIcon = Utils.b(source, IdRes.icon, "field 'mIcon'", ImageView.class);
        target.mLabel = Utils.b(source, IdRes.label, "field 'mLabel'", TextView.class);
        target.mActivityName = Utils.b(source, IdRes.activity, "field 'mActivityName'", TextView.class);
        target.mProgramName = Utils.b(source, IdRes.program, "field 'mProgramName'", TextView.class);
        target.mAmount = Utils.b(source, IdRes.amount, "field 'mAmount'", TextView.class);
        target.mOrderStatus = Utils.b(source, IdRes.order_status, "field 'mOrderStatus'", TextView.class);
        target.mPaymentStatus = Utils.b(source, IdRes.payment_status, "field 'mPaymentStatus'", TextView.class);
        target.mPayLayout = Utils.b(source, IdRes.pay_layout, "field 'mPayLayout'", RelativeLayout.class);
        target.mPayCountdown = Utils.b(source, IdRes.tv_countdown, "field 'mPayCountdown'", TextView.class);
        target.mPayButton = Utils.b(source, IdRes.btn_pay, "field 'mPayButton'", TextView.class);
    }

    /**
     * May be called once per binding. Afterwards every view field of the holder is null.
     */
    @Override
    public void unbind() {
        MyVoucherOrderHistoryRecyclerAdapter.ListViewHolder target = this.target;
        // A second call ends here with IllegalStateException, because the first call cleared
        // target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields so the check above catches any later call.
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
