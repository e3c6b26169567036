/*
 * Binds MyVoucherDetailActivity's eighteen view fields to views looked up by id under the given
 * root view, and attaches click handlers to four of them: usage history, use, transfer and cancel
 * transfer. Each of those four handlers passes the clicked view to the matching method on the
 * activity. Each clickable view is also kept in its own field, so that unbind can detach its
 * listener after the activity's references are nulled. Construction fails if any required view is
 * missing or has the wrong type, and unbind may be called only once.
 */
package com.ixvovo.mmrmvoucher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;

public class MyVoucherDetailActivity_ViewBinding implements Unbinder {
  private MyVoucherDetailActivity target;

  /**
   * One field for each clickable view; unbind clears their listeners at the end.
   */
  private View usageHistoryView;
  private View useView;
  private View transferView;
  private View cancelTransferView;

  public MyVoucherDetailActivity_ViewBinding(final MyVoucherDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
    target.mNavContainer = Utils.findRequiredViewAsType(source, R.id.nav_container, "field 'mNavContainer'", RelativeLayout.class);
    target.mVoucherImage = Utils.findRequiredViewAsType(source, R.id.voucher_image, "field 'mVoucherImage'", ImageView.class);
    // Bound as a plain View with no type check, so any view type in the layout is accepted here.
    target.mVoucherImageMask = Utils.findRequiredView(source, R.id.voucher_image_mask, "field 'mVoucherImageMask'");
    target.mVoucherStatusTitle = Utils.findRequiredViewAsType(source, R.id.voucher_status_title, "field 'mVoucherStatusTitle'", TextView.class);
    target.mVoucherStatusSubtitle = Utils.findRequiredViewAsType(source, R.id.voucher_status_subtitle, "field 'mVoucherStatusSubtitle'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.voucher_content_view, "field 'mContentView'", ContentView.class);
    target.mBrandImage = Utils.findRequiredViewAsType(source, R.id.brand_image, "field 'mBrandImage'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.voucher_scroll_view, "field 'mScrollView'", ImageScrollView.class);
    // The same view is both stored in mVoucherUsageHistory and given the click handler; the
    // message text names both uses for lookup errors.
    view = Utils.findRequiredView(source, R.id.voucher_usage_history, "field 'mVoucherUsageHistory' and method 'onUsageHistoryClick'");
    target.mVoucherUsageHistory = Utils.castView(view, R.id.voucher_usage_history, "field 'mVoucherUsageHistory'", TextView.class);
    usageHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the list bindings, these handlers forward the clicked view to the activity
        // method.
        target.onUsageHistoryClick(p0);
      }
    });
    // The divider views are bound as plain Views, with no click handling.
    target.mBottomButtonDividerLeft = Utils.findRequiredView(source, R.id.bottom_button_divider_left, "field 'mBottomButtonDividerLeft'");
    view = Utils.findRequiredView(source, R.id.voucher_use, "field 'mVoucherUse' and method 'onUseClick'");
    target.mVoucherUse = Utils.castView(view, R.id.voucher_use, "field 'mVoucherUse'", TextView.class);
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseClick(p0);
      }
    });
    target.mBottomButtonDividerRight = Utils.findRequiredView(source, R.id.bottom_button_divider_right, "field 'mBottomButtonDividerRight'");
    view = Utils.findRequiredView(source, R.id.voucher_transfer, "field 'mVoucherTransfer' and method 'onTransferClick'");
    target.mVoucherTransfer = Utils.castView(view, R.id.voucher_transfer, "field 'mVoucherTransfer'", TextView.class);
    transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransferClick(p0);
      }
    });
    // Container and status views are looked up only; they get no listeners.
    target.mVoucherUseOptionContainer = Utils.findRequiredViewAsType(source, R.id.voucher_use_container, "field 'mVoucherUseOptionContainer'", LinearLayout.class);
    target.mBottomVoucherStatus = Utils.findRequiredViewAsType(source, R.id.bottom_button_status, "field 'mBottomVoucherStatus'", TextView.class);
    target.mBottomShareCode = Utils.findRequiredViewAsType(source, R.id.voucher_share_code, "field 'mBottomShareCode'", TextView.class);
    // The field is mBottomCancelTransfer, but the id looked up is voucher_cancel_share_code.
    view = Utils.findRequiredView(source, R.id.voucher_cancel_share_code, "field 'mBottomCancelTransfer' and method 'onCancelTransferClick'");
    target.mBottomCancelTransfer = Utils.castView(view, R.id.voucher_cancel_share_code, "field 'mBottomCancelTransfer'", TextView.class);
    cancelTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelTransferClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyVoucherDetailActivity target = this.target;
    if (target == null) {
      // Guards against a second unbind, since the target has already been released.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.mNavBar = null;
    target.mNavContainer = null;
    target.mVoucherImage = null;
    target.mVoucherImageMask = null;
    target.mVoucherStatusTitle = null;
    target.mVoucherStatusSubtitle = null;
    target.mContentView = null;
    target.mBrandImage = null;
    target.mScrollView = null;
    target.mVoucherUsageHistory = null;
    target.mBottomButtonDividerLeft = null;
    target.mVoucherUse = null;
    target.mBottomButtonDividerRight = null;
    target.mVoucherTransfer = null;
    target.mVoucherUseOptionContainer = null;
    target.mBottomVoucherStatus = null;
    target.mBottomShareCode = null;
    target.mBottomCancelTransfer = null;

    // Listeners are removed from the saved views, because the activity's fields are already null
    // at this point.
    usageHistoryView.setOnClickListener(null);
    usageHistoryView = null;
    useView.setOnClickListener(null);
    useView = null;
    transferView.setOnClickListener(null);
    transferView = null;
    cancelTransferView.setOnClickListener(null);
    cancelTransferView = null;
  }
}
