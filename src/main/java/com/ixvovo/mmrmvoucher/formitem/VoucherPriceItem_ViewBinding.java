package com.ixvovo.mmrmvoucher.formitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmvoucher.IdRes;

/**
 * Assigns VoucherPriceItem's seven bound fields from the view. Any id missing from the layout
 * makes construction throw, with the field named in the message.
 */
public class VoucherPriceItem_ViewBinding implements Unbinder {
  private VoucherPriceItem target;

  public VoucherPriceItem_ViewBinding(VoucherPriceItem target, View source) {
    this.target = target;

    target.mSubtotalTitle = Utils.findRequiredViewAsType(source, IdRes.subtotal_title, "field 'mSubtotalTitle'", TextView.class);
    target.mSubtotal = Utils.findRequiredViewAsType(source, IdRes.subtotal, "field 'mSubtotal'", TextView.class);
    target.mDiscountTitle = Utils.findRequiredViewAsType(source, IdRes.discount_title, "field 'mDiscountTitle'", TextView.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, IdRes.discount, "field 'mDiscount'", TextView.class);
    // The divider is a plain View, so no type check is made.
    target.mDivider = Utils.findRequiredView(source, IdRes.divider, "field 'mDivider'");
    target.mTotalTitle = Utils.findRequiredViewAsType(source, IdRes.total_title, "field 'mTotalTitle'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, IdRes.total, "field 'mTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    VoucherPriceItem target = this.target;
    // Bindings can be cleared once; after that target is null and this throws.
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
