/*
 * Connects StandardStyleCMSPageFragment's annotated fields and back button to the views inside a
 * given root view, and later releases them. The constructor looks up each of the nine fields by id
 * with its expected type. It then wires second_back to onSecondClick through a debouncing click
 * listener. unbind clears the same fields and the listener, and works only once.
 */
package com.ixvovo.mmrmcms;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;

import me.relex.circleindicator.CircleIndicator;

public class StandardStyleCMSPageFragment_ViewBinding implements Unbinder {
	private StandardStyleCMSPageFragment target;

	private View backView;

	public StandardStyleCMSPageFragment_ViewBinding(StandardStyleCMSPageFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws an exception naming the field when an id is missing or has
		// the wrong type, so the layout must hold all nine views.
		target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
		target.mNavContainer = Utils.findRequiredViewAsType(source, R.id.nav_container, "field 'mNavContainer'", RelativeLayout.class);
		target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mNavTitle'", TextView.class);
		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.cms_page_scroll_view, "field 'mScrollView'", ImageScrollView.class);
		target.mStandardStyleCmsPagePager = Utils.findRequiredViewAsType(source, R.id.standard_style_cms_page_pager, "field 'mStandardStyleCmsPagePager'", ViewPager.class);
		target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
		target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", ContentView.class);
		target.mBrandImageContainer = Utils.findRequiredViewAsType(source, R.id.brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
		target.mBrandImage = Utils.findRequiredViewAsType(source, R.id.brand_image, "field 'mBrandImage'", ImageView.class);

		View view;
		view = Utils.findRequiredView(source, R.id.second_back, "method 'onSecondClick'");
		// Kept so that unbind can remove the click listener it set.
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSecondClick();
			}
		});
	}

	@Override
	public void unbind() {
		StandardStyleCMSPageFragment target = this.target;
		// A second call finds target already null and throws instead of clearing twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields are nulled, so any later unbind call fails the check above.
		this.target = null;

		target.mNavBar = null;
		target.mNavContainer = null;
		target.mNavTitle = null;
		target.mScrollView = null;
		target.mStandardStyleCmsPagePager = null;
		target.mIndicator = null;
		target.mContentView = null;
		target.mBrandImageContainer = null;
		target.mBrandImage = null;

		backView.setOnClickListener(null);
		backView = null;
	}
}
