/*
 * Connects the detail activity's annotated fields and click handlers to views in its inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * stores it, then attaches debounced click listeners that call redeemClick and backClick. unbind
 * reverses this by nulling every field and both listeners, and it can run only once.
 */
package com.ixvovo.mmrmpointactivity;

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

public class PointActivityDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value there means the bindings were already released.
     */
    private PointActivityDetailActivity target;
    /**
     * Kept only so unbind can remove the click listener from each of the two views.
     */
    private View redeemView;
    private View backView;

    public PointActivityDetailActivity_ViewBinding(final PointActivityDetailActivity activity, View source) {
        this.target = activity;
        View view;
        // The description names the field and method and is used in the error raised when the id
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.activity_redeem, "field 'mActivityRedeem' and method 'redeemClick'");
        activity.mActivityRedeem = ((TextView) Utils.castView(view, R.id.activity_redeem, "field 'mActivityRedeem'", TextView.class));
        this.redeemView = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap does not start
        // two redeem flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.redeemClick();
            }
        });
        activity.mActivityImage = ((ImageView) Utils.findRequiredViewAsType(source, R.id.activity_detail_image, "field 'mActivityImage'", ImageView.class));
        activity.mNavContainer = ((RelativeLayout) Utils.findRequiredViewAsType(source, R.id.activity_detail_nav_container, "field 'mNavContainer'", RelativeLayout.class));
        activity.mBrandImageContainer = ((MaskableFrameLayout) Utils.findRequiredViewAsType(source, R.id.brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class));
        activity.mActivityBrandImage = ((ImageView) Utils.findRequiredViewAsType(source, R.id.activity_brand_image, "field 'mActivityBrandImage'", ImageView.class));
        activity.mNavBar = ((ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", ConstraintLayout.class));
        activity.mContentView = ((ContentView) Utils.findRequiredViewAsType(source, R.id.activity_content_view, "field 'mContentView'", ContentView.class));
        activity.mScrollView = ((ImageScrollView) Utils.findRequiredViewAsType(source, R.id.activity_detail_scroll_view, "field 'mScrollView'", ImageScrollView.class));
        // The back button has no field; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.second_back, "method 'backClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.backClick();
            }
        });
    }

    @Override
    public void unbind() {
        PointActivityDetailActivity activity = this.target;
        if (activity == null) {
            // A second unbind fails with an exception rather than silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.mActivityRedeem = null;
        activity.mActivityImage = null;
        activity.mNavContainer = null;
        activity.mBrandImageContainer = null;
        activity.mActivityBrandImage = null;
        activity.mNavBar = null;
        activity.mContentView = null;
        activity.mScrollView = null;
        // Listeners are removed so the views no longer call into the activity after unbinding.
        this.redeemView.setOnClickListener(null);
        this.redeemView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
