/*
 * Butter Knife binding for TSWalletCardListActivity. The constructor finds the card RecyclerView
 * and the pay button in the given root view and sends debounced pay clicks to btnPay. unbind nulls
 * both fields and removes the listener, and it may run only once.
 */
package com.ixvovo.mmrmtswallet;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TSWalletCardListActivity_ViewBinding implements Unbinder {
  private TSWalletCardListActivity target;

  private View btnPayView;

  public TSWalletCardListActivity_ViewBinding(final TSWalletCardListActivity target, View source) {
    this.target = target;

    View view;
    target.mCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_recycler_view, "field 'mCardRecyclerView'", RecyclerView.class);
    // The description string names the field and the click method, so a layout missing btn_pay
    // fails with a message that points at both.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'btnPay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPay();
      }
    });
  }

  @Override
  public void unbind() {
    TSWalletCardListActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardRecyclerView = null;
    target.btnPay = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
