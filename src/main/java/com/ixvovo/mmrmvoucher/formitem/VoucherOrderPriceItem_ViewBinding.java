/*
 * Links a VoucherOrderPriceItem to the views in its layout and later releases them. The
 * constructor finds each view by ID in the source and assigns it to the target's field. unbind
 * clears the same fields and the stored target. Construction and unbind must be paired one to one,
 * since a second unbind throws.
 */
package com.ixvovo.mmrmvoucher.formitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixvovo.mmrmvoucher.R;


public class VoucherOrderPriceItem_ViewBinding implements Unbinder {
  private VoucherOrderPriceItem target;

  public VoucherOrderPriceItem_ViewBinding(VoucherOrderPriceItem target, View source) {
    this.target = target;

    target.mSubtotalTitle = Utils.findRequiredViewAsType(source, R.id.subtotal_title, "field 'mSubtotalTitle'", TextView.class);
    target.mSubtotal = Utils.findRequiredViewAsType(source, R.id.subtotal, "field 'mSubtotal'", TextView.class);
    target.mDiscountTitle = Utils.findRequiredViewAsType(source, R.id.discount_title, "field 'mDiscountTitle'", TextView.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
    target.mTotalTitle = Utils.findRequiredViewAsType(source, R.id.total_title, "field 'mTotalTitle'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    // The divider is looked up with findRequiredView rather than the typed variant because the
    // field is declared as a plain View, so no type check is needed.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mPaymentToolTitle = Utils.findRequiredViewAsType(source, R.id.payment_tool_title, "field 'mPaymentToolTitle'", TextView.class);
    target.mPaymentTool = Utils.findRequiredViewAsType(source, R.id.payment_tool, "field 'mPaymentTool'", TextView.class);
    // If the layout lacks this ID or holds a non-TextView there, an IllegalStateException naming
    // mCardNumberTitle is thrown and the item cannot be built.
    target.mCardNumberTitle = Utils.findRequiredViewAsType(source, R.id.card_no_title, "field 'mCardNumberTitle'", TextView.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'mCardNumber'", TextView.class);
    target.mInvoiceNumberTitle = Utils.findRequiredViewAsType(source, R.id.invoice_no_title, "field 'mInvoiceNumberTitle'", TextView.class);
    target.mInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'mInvoiceNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    VoucherOrderPriceItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the guard above.
    this.target = null;

    target.mSubtotalTitle = null;
    target.mSubtotal = null;
    target.mDiscountTitle = null;
    target.mDiscount = null;
    target.mTotalTitle = null;
    target.mTotal = null;
    target.mDivider = null;
    target.mPaymentToolTitle = null;
    target.mPaymentTool = null;
    target.mCardNumberTitle = null;
    target.mCardNumber = null;
    target.mInvoiceNumberTitle = null;
    target.mInvoiceNumber = null;
  }
}
