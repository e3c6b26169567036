/*
 * Fills CustomCouponCodeActivity's annotated view fields from its layout and routes clicks on the
 * view-type label to viewTypeClick. The constructor looks up each field from the source view and
 * fails if an id is missing or has the wrong type. unbind reverses this once, clearing the fields
 * and the click listener.
 */
package com.talrevex.wang.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

import me.relex.circleindicator.CircleIndicator;

public class CustomCouponCodeActivity_ViewBinding implements Unbinder {
  private CustomCouponCodeActivity target;

  private View viewTypeView;

  public CustomCouponCodeActivity_ViewBinding(
      final CustomCouponCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    target.mCouponCodeBrandImage = Utils.findRequiredViewAsType(source, R.id.coupon_code_brand_image, "field 'mCouponCodeBrandImage'", ImageView.class);
    // The view-type label is kept both as a field and in viewTypeView, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.view_type, "field 'mViewTypeText' and method 'viewTypeClick'");
    target.mViewTypeText = Utils.castView(view, R.id.view_type, "field 'mViewTypeText'", TextView.class);
    viewTypeView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a fast double tap does not flip the mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.viewTypeClick();
      }
    });
    target.mCouponCodeTitle = Utils.findRequiredViewAsType(source, R.id.coupon_code_title, "field 'mCouponCodeTitle'", TextView.class);
    target.mCouponCodeDuration = Utils.findRequiredViewAsType(source, R.id.coupon_code_duration, "field 'mCouponCodeDuration'", TextView.class);
    target.mBarcodePager = Utils.findRequiredViewAsType(source, R.id.barcode_pager, "field 'mBarcodePager'", ViewPager.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mPagerIndicator'", CircleIndicator.class);
    target.mCouponImage = Utils.findRequiredViewAsType(source, R.id.coupon_code_coupon_image, "field 'mCouponImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomCouponCodeActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mCouponCodeBrandImage = null;
    target.mViewTypeText = null;
    target.mCouponCodeTitle = null;
    target.mCouponCodeDuration = null;
    target.mBarcodePager = null;
    target.mPagerIndicator = null;
    target.mCouponImage = null;

    viewTypeView.setOnClickListener(null);
    viewTypeView = null;
  }
}
