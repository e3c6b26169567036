/*
 * Binds the activity's annotated view fields to the views with matching ids in a source view, with
 * each view's type checked. It routes clicks on the purchase button to onPurchaseClick through a
 * debouncing listener. unbind reverses all of this once: it clears the target's fields and
 * detaches the click listener.
 */
package com.ixvovo.mmrmvoucher;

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


public class VoucherActivityDetailActivity_ViewBinding implements Unbinder {

	/**
	 * Set to null by unbind; a second unbind finds it null and fails.
	 */
	private VoucherActivityDetailActivity target;
	/**
	 * Kept so unbind can detach the click listener it set.
	 */
	private View purchaseView;

	/**
	 * Each required view must exist in source; the description string names the field or method in
	 * the error raised when an id is missing.
	 */
	public VoucherActivityDetailActivity_ViewBinding(final VoucherActivityDetailActivity target, View source) {
		this.target = target;
		target.mActivityStatus = Utils.findRequiredViewAsType(source, R.id.activity_status, "field 'mActivityStatus'", TextView.class);
		target.mActivityImage = Utils.findRequiredViewAsType(source, R.id.activity_detail_image, "field 'mActivityImage'", ImageView.class);
		target.mNavContainer = Utils.findRequiredViewAsType(source, R.id.activity_detail_nav_container, "field 'mNavContainer'", RelativeLayout.class);
		target.mBrandImageContainer = Utils.findRequiredViewAsType(source, R.id.brand_image_container, "field 'mBrandImageContainer'",
				MaskableFrameLayout.class);
		target.mActivityBrandImage = Utils.findRequiredViewAsType(source, R.id.activity_brand_image, "field 'mActivityBrandImage'", ImageView.class);
		target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
		target.mContentView = Utils.findRequiredViewAsType(source, R.id.activity_content_view, "field 'mContentView'", ContentView.class);
		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_detail_scroll_view, "field 'mScrollView'", ImageScrollView.class);
		target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOriginalPrice'", TextView.class);
		target.mDiscountPrice = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'mDiscountPrice'", TextView.class);
		purchaseView = Utils.findRequiredView(source, R.id.activity_purchase, "method 'onPurchaseClick'");
		// The debouncing listener filters out rapid repeated taps before calling onPurchaseClick.
		purchaseView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onPurchaseClick();
			}
		});
	}

	@Override
	public void unbind() {
		VoucherActivityDetailActivity target = this.target;
		// Calling unbind a second time throws instead of silently doing nothing.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.mActivityStatus = null;
		target.mActivityImage = null;
		target.mNavContainer = null;
		target.mBrandImageContainer = null;
		target.mActivityBrandImage = null;
		target.mNavBar = null;
		target.mContentView = null;
		target.mScrollView = null;
		target.mOriginalPrice = null;
		target.mDiscountPrice = null;
		purchaseView.setOnClickListener(null);
		purchaseView = null;
	}
}
