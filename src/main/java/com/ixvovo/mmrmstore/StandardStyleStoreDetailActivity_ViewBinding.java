/*
 * Connects the activity's nine bound view fields to views in a layout and later releases them. The
 * constructor looks up each id in source and casts the view to the field's type. Butter Knife's
 * findRequiredViewAsType throws when a view is missing or of another type, naming the field in its
 * message. unbind clears every field and the held activity, so a second call fails with an
 * IllegalStateException.
 */
package com.ixvovo.mmrmstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

import me.relex.circleindicator.CircleIndicator;

public class StandardStyleStoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared.
   */
  private StandardStyleStoreDetailActivity target;

  public StandardStyleStoreDetailActivity_ViewBinding(StandardStyleStoreDetailActivity target,
      View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mStoreImageViewpager = Utils.findRequiredViewAsType(source, R.id.store_image_viewpager, "field 'mStoreImageViewpager'", ViewPager.class);
    target.mNavContainer = Utils.findRequiredViewAsType(source, R.id.store_nav_container, "field 'mNavContainer'", RelativeLayout.class);
    target.mBrandImageContainer = Utils.findRequiredViewAsType(source, R.id.brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
    target.mStoreBrandImage = Utils.findRequiredViewAsType(source, R.id.store_brand_image, "field 'mStoreBrandImage'", ImageView.class);
    target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.store_content_view, "field 'mContentView'", ContentView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.store_scroll_view, "field 'mScrollView'", ImageScrollView.class);
    target.mBottomButtonsContainer = Utils.findRequiredViewAsType(source, R.id.bottom_buttons_bar, "field 'mBottomButtonsContainer'", FormView.class);
  }

  @Override
  public void unbind() {
    StandardStyleStoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.mIndicator = null;
    target.mStoreImageViewpager = null;
    target.mNavContainer = null;
    target.mBrandImageContainer = null;
    target.mStoreBrandImage = null;
    target.mNavBar = null;
    target.mContentView = null;
    target.mScrollView = null;
    target.mBottomButtonsContainer = null;
  }
}
