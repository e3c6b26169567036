/*
 * Connects MyCouponDetailActivity's annotated fields and its two click handlers to its layout. The
 * constructor finds each view by id, casts it to the field's type and assigns it into the
 * activity. The use and transfer buttons also get debounced listeners that call useClick and
 * transferClick. unbind clears every field and detaches both listeners, and it throws if the
 * bindings were already cleared, so each binding is unbound once.
 */
package com.ixvovo.mmrmmycoupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;

public class MyCouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared and makes a second call throw.
   */
  private MyCouponDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the use button.
   */
  private View couponUseView;

  /**
   * Kept so unbind can detach the click listener from the transfer button.
   */
  private View couponTransferView;

  public MyCouponDetailActivity_ViewBinding(final MyCouponDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mCouponImage = Utils.findRequiredViewAsType(source, R.id.coupon_image, "field 'mCouponImage'", ImageView.class);
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
    target.mFakeNav = Utils.findRequiredViewAsType(source, R.id.coupon_fake_nav, "field 'mFakeNav'", RelativeLayout.class);
    target.mSecondBack = Utils.findRequiredViewAsType(source, R.id.second_back, "field 'mSecondBack'", ImageView.class);
    target.mCouponBrandImageContainer = Utils.findRequiredViewAsType(source, R.id.coupon_brand_image_mask, "field 'mCouponBrandImageContainer'", MaskableFrameLayout.class);
    target.mCouponBrandImage = Utils.findRequiredViewAsType(source, R.id.coupon_brand_image, "field 'mCouponBrandImage'", ImageView.class);
    target.mCouponUsingOptionContainer = Utils.findRequiredViewAsType(source, R.id.coupon_use_container, "field 'mCouponUsingOptionContainer'", LinearLayout.class);
    // The use button serves both as a field and as a click source, so the same view is cast for
    // the field and stored for later unbinding.
    view = Utils.findRequiredView(source, R.id.coupon_use, "field 'mCouponUse' and method 'useClick'");
    target.mCouponUse = Utils.castView(view, R.id.coupon_use, "field 'mCouponUse'", TextView.class);
    couponUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.useClick();
      }
    });
    // Same pattern for the transfer button, whose clicks go to transferClick.
    view = Utils.findRequiredView(source, R.id.coupon_transfer, "field 'mCouponTransfer' and method 'transferClick'");
    target.mCouponTransfer = Utils.castView(view, R.id.coupon_transfer, "field 'mCouponTransfer'", TextView.class);
    couponTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.transferClick();
      }
    });
    // The divider is stored as a plain View, so no cast to a subtype is made.
    target.mBottomButtonDivider = Utils.findRequiredView(source, R.id.coupon_bottom_button_divider, "field 'mBottomButtonDivider'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.coupon_scroll_view, "field 'mScrollView'", ImageScrollView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.coupon_content_view, "field 'mContentView'", ContentView.class);
  }

  @Override
  public void unbind() {
    MyCouponDetailActivity target = this.target;
    // Reading and clearing target first means a second unbind fails here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponImage = null;
    target.mNavBar = null;
    target.mFakeNav = null;
    target.mSecondBack = null;
    target.mCouponBrandImageContainer = null;
    target.mCouponBrandImage = null;
    target.mCouponUsingOptionContainer = null;
    target.mCouponUse = null;
    target.mCouponTransfer = null;
    target.mBottomButtonDivider = null;
    target.mScrollView = null;
    target.mContentView = null;

    // Removing both listeners stops the buttons from calling into the activity once the bindings
    // are cleared.
    couponUseView.setOnClickListener(null);
    couponUseView = null;
    couponTransferView.setOnClickListener(null);
    couponTransferView = null;
  }
}
