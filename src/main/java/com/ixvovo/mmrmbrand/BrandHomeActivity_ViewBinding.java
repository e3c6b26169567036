/*
 * Wires BrandHomeActivity's view fields to views found by id inside a given source view, and
 * clears them again on unbind. The constructor runs on the UI thread and fails fast through
 * Utils.findRequiredViewAsType when a required id is absent or has another type. The target is
 * nulled first in unbind, so a second call throws instead of clearing twice.
 */
package com.ixvovo.mmrmbrand;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbrand.widget.BrandExpandView;
import com.ixvovo.mmrmbrand.widget.BrandSlideMenu;
import com.ixvovo.wmaformview.FormView;

public class BrandHomeActivity_ViewBinding implements Unbinder {
  private BrandHomeActivity target;

  @UiThread
  public BrandHomeActivity_ViewBinding(BrandHomeActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that goes into the error message if the view is
    // missing or has the wrong type.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.brandPhoto = Utils.findRequiredViewAsType(source, R.id.brand_photo, "field 'brandPhoto'", ImageView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.activity_content_view, "field 'mContentView'", ContentView.class);
    target.mBottomButtonsContainer = Utils.findRequiredViewAsType(source, R.id.bottom_buttons_bar, "field 'mBottomButtonsContainer'", FormView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.brand_home_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", ConstraintLayout.class);
    target.mBrandExpandView = Utils.findRequiredViewAsType(source, R.id.brand_expand_view, "field 'mBrandExpandView'", BrandExpandView.class);
    target.mBrandSlideMenu = Utils.findRequiredViewAsType(source, R.id.brand_slide_menu, "field 'mBrandSlideMenu'", BrandSlideMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the activity no longer holds its views through these
    // fields, and this binding no longer holds the activity.
    target.mRootLayout = null;
    target.brandPhoto = null;
    target.mContentView = null;
    target.mBottomButtonsContainer = null;
    target.mScrollView = null;
    target.mInfoLayout = null;
    target.mBrandExpandView = null;
    target.mBrandSlideMenu = null;
  }
}
