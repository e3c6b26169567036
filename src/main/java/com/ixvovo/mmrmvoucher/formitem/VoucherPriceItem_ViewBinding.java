/*
 * Binds the seven views of a VoucherPriceItem layout to its fields and releases them again. The
 * constructor looks each one up by ID in the source view, and unbind nulls the same fields after
 * clearing the stored target.
 */
package com.ixvovo.mmrmvoucher.formitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixvovo.mmrmvoucher.R;


public class VoucherPriceItem_ViewBinding implements Unbinder {
  private VoucherPriceItem target;

  public VoucherPriceItem_ViewBinding(VoucherPriceItem target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the ID is missing or
    // the view is not a TextView.
    target.mSubtotalTitle = Utils.findRequiredViewAsType(source, R.id.subtotal_title, "field 'mSubtotalTitle'", TextView.class);
    target.mSubtotal = Utils.findRequiredViewAsType(source, R.id.subtotal, "field 'mSubtotal'", TextView.class);
    target.mDiscountTitle = Utils.findRequiredViewAsType(source, R.id.discount_title, "field 'mDiscountTitle'", TextView.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mTotalTitle = Utils.findRequiredViewAsType(source, R.id.total_title, "field 'mTotalTitle'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    VoucherPriceItem target = this.target;
    // Only one unbind per binding is allowed; a repeat finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubtotalTitle = null;
    target.mSubtotal = null;
    target.mDiscountTitle = null;
    target.mDiscount = null;
    target.mDivider = null;
    target.mTotalTitle = null;
    target.mTotal = null;
  }
}
