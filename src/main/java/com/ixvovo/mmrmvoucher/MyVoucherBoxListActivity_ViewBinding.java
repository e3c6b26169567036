/*
 * Binds MyVoucherBoxListActivity's four view fields to views looked up by id under the given root
 * view, and routes clicks on the more-voucher button to btnMoreVoucher. A missing view or a view
 * of the wrong type fails during construction, through the Utils lookups. unbind nulls the fields
 * and removes the click listener, and it may run only once.
 */
package com.ixvovo.mmrmvoucher;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MyVoucherBoxListActivity_ViewBinding implements Unbinder {
  private MyVoucherBoxListActivity target;

  /**
   * Kept separately so that unbind can remove the click listener after the activity's field has
   * been nulled.
   */
  private View btnMoreVoucherView;

  public MyVoucherBoxListActivity_ViewBinding(final MyVoucherBoxListActivity target, View source) {
    this.target = target;

    View view;
    target.mVoucherTypeTab = Utils.findRequiredViewAsType(source, R.id.voucher_type_tab, "field 'mVoucherTypeTab'", TabLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mVoucherRecyclerView = Utils.findRequiredViewAsType(source, R.id.voucher_recycler_view, "field 'mVoucherRecyclerView'", RecyclerView.class);
    // A single lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_more_voucher, "field 'mBtnMoreVoucher' and method 'btnMoreVoucher'");
    target.mBtnMoreVoucher = Utils.castView(view, R.id.btn_more_voucher, "field 'mBtnMoreVoucher'", LinearLayout.class);
    btnMoreVoucherView = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before it re-enables,
    // which keeps a double tap from opening the coupon page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMoreVoucher();
      }
    });
  }

  @Override
  public void unbind() {
    MyVoucherBoxListActivity target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mVoucherTypeTab = null;
    target.mSwipeRefreshLayout = null;
    target.mVoucherRecyclerView = null;
    target.mBtnMoreVoucher = null;

    btnMoreVoucherView.setOnClickListener(null);
    btnMoreVoucherView = null;
  }
}
