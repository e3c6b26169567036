/*
 * Binds four views of a list screen to fields of a VoucherActivityListActivity and later clears
 * them. The constructor looks up each view by id under the given root view and casts it, failing
 * if a view is missing or of the wrong type. unbind nulls those fields and the stored target, so
 * it works once per binding.
 */
package com.ixvovo.mmrmvoucher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;

public class VoucherActivityListActivity_ViewBinding implements Unbinder {
  private VoucherActivityListActivity activity;

  public VoucherActivityListActivity_ViewBinding(VoucherActivityListActivity activity, View view) {
    this.activity = activity;
    // The quoted field name only labels the error raised when the lookup fails.
    activity.mBasicListToolbar = Utils.findRequiredViewAsType(view, R.id.basic_list_toolbar, "field 'mBasicListToolbar'", BasicListToolbar.class);
    activity.mCategoryTab = Utils.findRequiredViewAsType(view, R.id.category_tab, "field 'mCategoryTab'", TabLayout.class);
    activity.mVoucherActivityList = Utils.findRequiredViewAsType(view, R.id.voucher_activity_list, "field 'mVoucherActivityList'", RecyclerView.class);
    activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VoucherActivityListActivity target = this.activity;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.mBasicListToolbar = null;
    target.mCategoryTab = null;
    target.mVoucherActivityList = null;
    target.mSwipeRefreshLayout = null;
  }
}
