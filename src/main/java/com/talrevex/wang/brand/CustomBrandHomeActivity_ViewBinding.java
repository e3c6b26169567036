/*
 * Connects nine views of the brand home screen to fields of a CustomBrandHomeActivity: the root
 * and info layouts, brand photo, content view, bottom button bar, nested scroll view, expand view,
 * slide menu and badge text. ButterKnife.bind on the activity creates this object with a root
 * view. unbind nulls the same nine fields, so the activity no longer holds them.
 */
package com.talrevex.wang.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbrand.widget.BrandExpandView;
import com.ixvovo.mmrmbrand.widget.BrandSlideMenu;
import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class CustomBrandHomeActivity_ViewBinding implements Unbinder {
    private CustomBrandHomeActivity target;

    public CustomBrandHomeActivity_ViewBinding(CustomBrandHomeActivity target, View source) {
        this.target = target;

        // Several fields use custom widget classes (ContentView, FormView, BrandExpandView,
        // BrandSlideMenu). Each lookup checks the found view against its class and throws, naming
        // the quoted field, if the layout holds a different type or lacks the id.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.brandPhoto = Utils.findRequiredViewAsType(source, R.id.brand_photo, "field 'brandPhoto'", ImageView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.activity_content_view, "field 'mContentView'", ContentView.class);
        target.mBottomButtonsContainer = Utils.findRequiredViewAsType(source, R.id.bottom_buttons_bar, "field 'mBottomButtonsContainer'", FormView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.brand_home_scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", ConstraintLayout.class);
        target.mBrandExpandView = Utils.findRequiredViewAsType(source, R.id.brand_expand_view, "field 'mBrandExpandView'", BrandExpandView.class);
        target.mBrandSlideMenu = Utils.findRequiredViewAsType(source, R.id.brand_slide_menu, "field 'mBrandSlideMenu'", BrandSlideMenu.class);
        target.mBadge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'mBadge'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomBrandHomeActivity target = this.target;
        // unbind may be called at most once per binding; a second call sees target as null and
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so a field added above needs a
        // matching line in this list.
        target.mRootLayout = null;
        target.brandPhoto = null;
        target.mContentView = null;
        target.mBottomButtonsContainer = null;
        target.mScrollView = null;
        target.mInfoLayout = null;
        target.mBrandExpandView = null;
        target.mBrandSlideMenu = null;
        target.mBadge = null;
    }
}
