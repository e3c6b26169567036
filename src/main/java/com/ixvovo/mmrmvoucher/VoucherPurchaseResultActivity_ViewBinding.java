/*
 * Butter Knife binding for VoucherPurchaseResultActivity. The constructor looks up the result form
 * and the three title buttons in the given root view, stores the form in the activity field and
 * wires each button to its click method. unbind reverses this exactly once, clearing the field,
 * the listeners and the held views.
 */
package com.ixvovo.mmrmvoucher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class VoucherPurchaseResultActivity_ViewBinding implements Unbinder {
  private VoucherPurchaseResultActivity target;

  private View viewMyVoucher;

  private View viewUse;

  private View viewPurchase;

  public VoucherPurchaseResultActivity_ViewBinding(final VoucherPurchaseResultActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field or method when the view id is absent
    // from the layout.
    target.mRedeemResultForm = Utils.findRequiredViewAsType(source, R.id.result_form, "field 'mRedeemResultForm'", FormView.class);
    view = Utils.findRequiredView(source, R.id.result_title_myvoucher, "method 'myVoucherClick'");
    viewMyVoucher = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start two
    // navigations or two detail requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myVoucherClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.result_title_use, "method 'onUseClick'");
    viewUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.result_title_purchase, "method 'continuePurchaseClick'");
    viewPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continuePurchaseClick();
      }
    });
  }

  @Override
  public void unbind() {
    VoucherPurchaseResultActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRedeemResultForm = null;

    viewMyVoucher.setOnClickListener(null);
    viewMyVoucher = null;
    viewUse.setOnClickListener(null);
    viewUse = null;
    viewPurchase.setOnClickListener(null);
    viewPurchase = null;
  }
}
