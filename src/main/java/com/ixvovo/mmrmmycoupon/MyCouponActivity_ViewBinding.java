/*
 * Connects MyCouponActivity's annotated fields and click handler to its layout. The constructor
 * finds each view by id, assigns it to the activity's field and sends debounced clicks on the
 * more-coupon container to moreCouponClick. unbind clears them again, and a second call throws.
 */
package com.ixvovo.mmrmmycoupon;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MyCouponActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyCouponActivity target;

  private View moreCouponContainerView;

  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mCategoryTab = Utils.findRequiredViewAsType(source, R.id.category_tab, "field 'mCategoryTab'", TabLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCouponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'mCouponList'", RecyclerView.class);
    // One view backs both the container field and the click handler, so it is kept in
    // moreCouponContainerView for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.more_coupon_container, "field 'mLaunchCouponContainer' and method 'moreCouponClick'");
    target.mLaunchCouponContainer = Utils.castView(view, R.id.more_coupon_container, "field 'mLaunchCouponContainer'", LinearLayout.class);
    moreCouponContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreCouponClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryTab = null;
    target.mSwipeRefreshLayout = null;
    target.mCouponList = null;
    target.mLaunchCouponContainer = null;

    // Detaching the listener stops later clicks from reaching the activity through the target
    // reference.
    moreCouponContainerView.setOnClickListener(null);
    moreCouponContainerView = null;
  }
}
