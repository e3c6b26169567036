/*
 * Connects a VoucherOrderInfoItem to the views inside its layout and later disconnects them. The
 * constructor looks up each view by ID in the source view and stores it in the matching field of
 * the target. unbind reverses this by nulling the same fields. The target is kept so unbind knows
 * what to clear, and it is cleared itself so the binding can be released only once.
 */
package com.ixvovo.mmrmvoucher.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixvovo.mmrmvoucher.R;


public class VoucherOrderInfoItem_ViewBinding implements Unbinder {
  private VoucherOrderInfoItem target;

  public VoucherOrderInfoItem_ViewBinding(VoucherOrderInfoItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the ID is
    // absent or the view has another type, so a layout edit that drops an ID fails here at
    // construction.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    target.mTxnDatetime = Utils.findRequiredViewAsType(source, R.id.txn_datetime, "field 'mTxnDatetime'", TextView.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mActivityTitle'", TextView.class);
    target.mActivity = Utils.findRequiredViewAsType(source, R.id.activity, "field 'mActivity'", TextView.class);
    target.mProgramTitle = Utils.findRequiredViewAsType(source, R.id.program_title, "field 'mProgramTitle'", TextView.class);
    target.mProgram = Utils.findRequiredViewAsType(source, R.id.program, "field 'mProgram'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mPaymentStatus = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'mPaymentStatus'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    target.mOrderNoLayout = Utils.findRequiredViewAsType(source, R.id.order_no_layout, "field 'mOrderNoLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VoucherOrderInfoItem target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mLabel = null;
    target.mTxnDatetime = null;
    target.mActivityTitle = null;
    target.mActivity = null;
    target.mProgramTitle = null;
    target.mProgram = null;
    target.mAmount = null;
    target.mOrderStatus = null;
    target.mPaymentStatus = null;
    target.mOrderNo = null;
    target.mOrderNoLayout = null;
  }
}
