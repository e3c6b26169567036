/*
 * Binds each view field of the detail activity to the view with the matching id in the given root
 * view, and clears those fields again on unbind. findRequiredViewAsType fails with an exception
 * naming the field if a view is missing or has the wrong type, so every listed id must exist in
 * the layout.
 */
package com.ixvovo.mmrmvoucher;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;

public class VoucherDetailActivity_ViewBinding implements Unbinder {
  private VoucherDetailActivity target;

  /**
   * Keeps the target so unbind can later null the same fields.
   */
  public VoucherDetailActivity_ViewBinding(VoucherDetailActivity target, View source) {
    this.target = target;

    target.mCouponImage = Utils.findRequiredViewAsType(source, R.id.voucher_detail_image, "field 'mCouponImage'", ImageView.class);
    target.mNavContainer = Utils.findRequiredViewAsType(source, R.id.nav_container, "field 'mNavContainer'", RelativeLayout.class);
    target.mSecondBack = Utils.findRequiredViewAsType(source, R.id.second_back, "field 'mSecondBack'", ImageView.class);
    target.mBrandImageContainer = Utils.findRequiredViewAsType(source, R.id.brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
    target.mCouponBrandImage = Utils.findRequiredViewAsType(source, R.id.brand_image, "field 'mCouponBrandImage'", ImageView.class);
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.voucher_detail_scroll_view, "field 'mScrollView'", ImageScrollView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", ContentView.class);
  }

  @Override
  public void unbind() {
    VoucherDetailActivity target = this.target;
    // A second unbind call throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponImage = null;
    target.mNavContainer = null;
    target.mSecondBack = null;
    target.mBrandImageContainer = null;
    target.mCouponBrandImage = null;
    target.mNavBar = null;
    target.mScrollView = null;
    target.mContentView = null;
  }
}
