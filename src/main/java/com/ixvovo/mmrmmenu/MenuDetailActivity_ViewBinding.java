/*
 * Finds the six bound views of MenuDetailActivity in the given root view and assigns them to its
 * fields, and unbind sets them back to null. Each lookup goes through findRequiredViewAsType,
 * which fails if the id is missing or the view has another type. The quoted field name in each
 * call is used for that error message.
 */
package com.ixvovo.mmrmmenu;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;

import me.relex.circleindicator.CircleIndicator;

public class MenuDetailActivity_ViewBinding implements Unbinder {
    private MenuDetailActivity target;

    public MenuDetailActivity_ViewBinding(MenuDetailActivity target, View source) {
        this.target = target;

        // The target's bound fields are package-private, which lets this class in the same package
        // assign them directly.
        target.mMenuDetailPagePager = Utils.findRequiredViewAsType(source, R.id.menu_detail_page_pager, "field 'mMenuDetailPagePager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", ContentView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.menu_detail_scroll_view, "field 'mScrollView'", ImageScrollView.class);
        target.mNavContainer = Utils.findRequiredViewAsType(source, R.id.nav_container, "field 'mNavContainer'", RelativeLayout.class);
        target.mNavBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBar'", ConstraintLayout.class);

    }

    @Override
    public void unbind() {
        MenuDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields means unbind works only once; a second call
        // throws.
        this.target = null;


        target.mMenuDetailPagePager = null;
        target.mIndicator = null;
        target.mContentView = null;
        target.mScrollView = null;
        target.mNavContainer = null;
        target.mNavBar = null;
    }
}
