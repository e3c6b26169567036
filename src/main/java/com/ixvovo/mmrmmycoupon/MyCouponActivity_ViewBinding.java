package com.ixvovo.mmrmmycoupon;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.b_2;
import butterknife.internal.c_2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds MyCouponActivity's views and routes clicks on the more-coupon container to
 * moreCouponClick. The container is kept so that unbind can detach its listener.
 */
public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  private View moreCouponContainerView;

  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mCategoryTab = c_2.b(source, IdRes.category_tab, "field 'mCategoryTab'", TabLayout.class);
    target.mSwipeRefreshLayout = c_2.b(source, IdRes.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCouponList = c_2.b(source, IdRes.coupon_list, "field 'mCouponList'", RecyclerView.class);
    view = c_2.a(source, IdRes.more_coupon_container, "field 'mLaunchCouponContainer' and method 'moreCouponClick'");
    target.mLaunchCouponContainer = c_2.a(view, IdRes.more_coupon_container, "field 'mLaunchCouponContainer'", LinearLayout.class);
    moreCouponContainerView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.moreCouponClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    // Unbinding twice throws an exception. The fields are nulled so the activity keeps no view
    // references afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryTab = null;
    target.mSwipeRefreshLayout = null;
    target.mCouponList = null;
    target.mLaunchCouponContainer = null;

    moreCouponContainerView.setOnClickListener(null);
    moreCouponContainerView = null;
  }
}
