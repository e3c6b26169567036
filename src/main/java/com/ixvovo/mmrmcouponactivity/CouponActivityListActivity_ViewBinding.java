/*
 * Connects the coupon activity list screen's toolbar, list, swipe-refresh layout and
 * expired-coupons text to fields on its activity, and fails if any id is absent from the inflated
 * layout. The expired text is looked up once. It is stored as a field, gets a debounced tap
 * listener that calls expiredClick, and is kept in expiredView. unbind clears the fields and that
 * listener, and throws if called a second time.
 */
package com.ixvovo.mmrmcouponactivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.mmrmcouponactivity.widget.CouponListToolbar;

public class CouponActivityListActivity_ViewBinding implements Unbinder {
    private CouponActivityListActivity target;
    /**
     * Held only so unbind can detach the click listener it received in the constructor.
     */
    private View expiredView;

    public CouponActivityListActivity_ViewBinding(final CouponActivityListActivity target, View source) {
        this.target = target;

        View view;
        target.mCouponactivityListToolbar = Utils.findRequiredViewAsType(source, R.id.couponactivity_list_toolbar, "field 'mCouponactivityListToolbar'", CouponListToolbar.class);
        target.mCouponactivityList = Utils.findRequiredViewAsType(source, R.id.couponactivity_list, "field 'mCouponactivityList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.couponactivity_expired, "field 'mCouponExpired' and method 'expiredClick'");
        target.mCouponExpired = Utils.castView(view, R.id.couponactivity_expired, "field 'mCouponExpired'", TextView.class);
        expiredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.expiredClick();
            }
        });
    }

    @Override
    public void unbind() {
        CouponActivityListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mCouponactivityListToolbar = null;
        target.mCouponactivityList = null;
        target.mSwipeRefreshLayout = null;
        target.mCouponExpired = null;
        // The listener captures the activity, so detaching it removes the view's path back to it.
        expiredView.setOnClickListener(null);
        expiredView = null;
    }
}
