/*
 * Connects the activity's view fields to views in the inflated layout. The constructor looks up
 * each id in source and stores the typed view in the matching field, and unbind clears the same
 * fields so the activity no longer holds them. Construction must come first, and unbind may be
 * called only once.
 */
package com.ixvovo.mmrmcouponactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is absent or the view has another type, and
    // the field description string is used in that error message.
    target.mCouponImage = Utils.findRequiredViewAsType(source, R.id.coupon_detail_image, "field 'mCouponImage'", ImageView.class);
    target.mNavContainer = Utils.findRequiredViewAsType(source, R.id.coupon_detail_nav_container, "field 'mNavContainer'", RelativeLayout.class);
    target.mSecondBack = Utils.findRequiredViewAsType(source, R.id.second_back, "field 'mSecondBack'", ImageView.class);
    target.mBrandImageContainer = Utils.findRequiredViewAsType(source, R.id.coupon_detail_brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
    target.mCouponBrandImage = Utils.findRequiredViewAsType(source, R.id.coupon_detail_brand_image, "field 'mCouponBrandImage'", ImageView.class);
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.coupon_detail_scroll_view, "field 'mScrollView'", ImageScrollView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.coupon_detail_content_view, "field 'mContentView'", ContentView.class);
  }

  @Override
  public void unbind() {
    CouponDetailActivity target = this.target;
    // A second unbind throws because target was already set to null on the first call.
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
