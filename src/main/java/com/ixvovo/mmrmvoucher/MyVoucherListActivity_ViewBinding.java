/*
 * Binds MyVoucherListActivity's five view fields to views looked up by id under the given root
 * view. It also routes clicks on the transfer button to onTransferCodeClick and clicks on the
 * order view to onVoucherOrderClick, in each case through a debouncing listener. Construction
 * fails if a required view is missing or has the wrong type. unbind nulls the fields, detaches
 * both listeners, and throws if it is called a second time.
 */
package com.ixvovo.mmrmvoucher;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MyVoucherListActivity_ViewBinding implements Unbinder {
  private MyVoucherListActivity target;

  private View transferView;
  /**
   * The order view has no field on the activity, so this saved reference is the only way unbind
   * can reach it.
   */
  private View orderView;

  public MyVoucherListActivity_ViewBinding(final MyVoucherListActivity target, View source) {
    this.target = target;

    View view;
    target.mVoucherTypeTab = Utils.findRequiredViewAsType(source, R.id.voucher_type_tab, "field 'mVoucherTypeTab'", TabLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mVoucherRecyclerView = Utils.findRequiredViewAsType(source, R.id.voucher_recycler_view, "field 'mVoucherRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.voucher_transfer, "field 'mTransferButton' and method 'onTransferCodeClick'");
    target.mTransferButton = Utils.castView(view, R.id.voucher_transfer, "field 'mTransferButton'", TextView.class);
    transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransferCodeClick();
      }
    });
    // The divider is bound for visibility changes only, with no click handler.
    target.mBottomButtonDivider = Utils.findRequiredView(source, R.id.bottom_button_divider, "field 'mBottomButtonDivider'");
    // Looked up only for its click handler; nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.voucher_order, "method 'onVoucherOrderClick'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoucherOrderClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyVoucherListActivity target = this.target;
    // Throws on a repeated unbind, because the target was cleared on the first one.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mVoucherTypeTab = null;
    target.mSwipeRefreshLayout = null;
    target.mVoucherRecyclerView = null;
    target.mTransferButton = null;
    target.mBottomButtonDivider = null;

    // Both listeners are removed through the saved views, since the order view has no activity
    // field to go through.
    transferView.setOnClickListener(null);
    transferView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
