/*
 * Wires the coupon activity detail screen's views into its activity and routes two taps to it. The
 * constructor finds each required view in the source view by id, casts it to the field's type and
 * stores it on the target. It also attaches debounced click listeners that call redeemClick and
 * backClick. The redeem and back views are kept here so unbind can detach their listeners. The
 * constructor must run before the activity uses these fields, and unbind may run only once after
 * it.
 */
package com.ixvovo.mmrmcouponactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;

public class CouponActivityDetailActivity_ViewBinding implements Unbinder {
    private CouponActivityDetailActivity target;
    /**
     * Kept only so unbind can remove the listener; the same view is also stored on the target as
     * mActivityRedeem.
     */
    private View redeemView;
    /**
     * The back view has no field on the target, so this is the only reference through which its
     * listener can be cleared.
     */
    private View backView;

    public CouponActivityDetailActivity_ViewBinding(final CouponActivityDetailActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout this call throws, and the description string names
        // the field and method in the message.
        view = Utils.findRequiredView(source, R.id.activity_redeem, "field 'mActivityRedeem' and method 'redeemClick'");
        target.mActivityRedeem = Utils.castView(view, R.id.activity_redeem, "field 'mActivityRedeem'", TextView.class);
        redeemView = view;
        // DebouncingOnClickListener drops repeat taps that arrive before the previous one has been
        // handled, so a double tap does not call redeemClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.redeemClick();
            }
        });
        target.mActivityImage = Utils.findRequiredViewAsType(source, R.id.activity_detail_image, "field 'mActivityImage'", ImageView.class);
        target.mNavContainer = Utils.findRequiredViewAsType(source, R.id.activity_detail_nav_container, "field 'mNavContainer'", RelativeLayout.class);
        target.mBrandImageContainer = Utils.findRequiredViewAsType(source, R.id.brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
        target.mActivityBrandImage = Utils.findRequiredViewAsType(source, R.id.coupon_brand_image, "field 'mActivityBrandImage'", ImageView.class);
        target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.coupon_activity_content_view, "field 'mContentView'", ContentView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_detail_scroll_view, "field 'mScrollView'", ImageScrollView.class);
        // Only a method is bound to this id, so the view is not stored on the target.
        view = Utils.findRequiredView(source, R.id.second_back, "method 'backClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
    }

    @Override
    public void unbind() {
        CouponActivityDetailActivity target = this.target;
        // A second unbind call fails here instead of running again on a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mActivityRedeem = null;
        target.mActivityImage = null;
        target.mNavContainer = null;
        target.mBrandImageContainer = null;
        target.mActivityBrandImage = null;
        target.mNavBar = null;
        target.mContentView = null;
        target.mScrollView = null;
        // The listeners capture the target, so removing them stops these views from holding a
        // reference to the activity.
        redeemView.setOnClickListener(null);
        redeemView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
