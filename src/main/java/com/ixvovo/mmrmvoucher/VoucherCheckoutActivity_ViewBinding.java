/*
 * Binds VoucherCheckoutActivity's checkout form field and sends purchase button clicks to its
 * onPurchaseClick method through a debouncing listener. unbind clears the field and the listener,
 * and it works only once: a second call throws IllegalStateException.
 */
package com.ixvovo.mmrmvoucher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class VoucherCheckoutActivity_ViewBinding implements Unbinder {
  private VoucherCheckoutActivity target;

  /**
   * The purchase button is kept here so that unbind can detach its click listener, because the
   * activity holds no field for it.
   */
  private View purchaseButtonView;

  public VoucherCheckoutActivity_ViewBinding(VoucherCheckoutActivity target, View source) {
    this.target = target;

    View view;
    target.mCheckoutForm = Utils.findRequiredViewAsType(source, R.id.checkout_form, "field 'mCheckoutForm'", FormView.class);
    view = Utils.findRequiredView(source, R.id.purchase_button, "method 'onPurchaseClick'");
    purchaseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPurchaseClick();
      }
});
  }

  @Override
  public void unbind() {
    VoucherCheckoutActivity target = this.target;
    // A null target means unbind already ran. The exception stops a second call from touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckoutForm = null;

    purchaseButtonView.setOnClickListener(null);
    purchaseButtonView = null;
  }
}
