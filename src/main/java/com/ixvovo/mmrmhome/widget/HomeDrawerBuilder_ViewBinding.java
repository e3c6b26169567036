/*
 * Looks up the seven views that HomeDrawerBuilder needs in the source view, failing if any id is
 * missing or has the wrong type, and connects the back image's clicks to drawerBack(). unbind()
 * clears every field, removes that click listener and can run only once.
 */
package com.ixvovo.mmrmhome.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.mmrmhome.R;
import com.ixvovo.wmaformview.FormView;

public class HomeDrawerBuilder_ViewBinding implements Unbinder {

  private HomeDrawerBuilder target;

  private View drawerBackView;

  public HomeDrawerBuilder_ViewBinding(final HomeDrawerBuilder target, View source) {
    this.target = target;

    View view;
    target.mHomeDrawerRootLayout =
        Utils.findRequiredViewAsType(source, R.id.home_drawer_root_layout,
            "field 'mHomeDrawerRootLayout'", RelativeLayout.class);
    target.mMainMenuSelectorImage =
        Utils.findRequiredViewAsType(source, R.id.main_menu_selector,
            "field 'mMainMenuSelectorImage'", ImageView.class);
    target.mHomeDrawerLv1ScrollView =
        Utils.findRequiredViewAsType(source, R.id.home_drawer_main_scroll_view,
            "field 'mHomeDrawerLv1ScrollView'", ScrollView.class);
    target.mHomeDrawerLv1 =
        Utils.findRequiredViewAsType(source, R.id.home_drawer_lv1, "field 'mHomeDrawerLv1'",
            FormView.class);
    target.mHomeDrawerLv2ScrollView = Utils.findRequiredViewAsType(source,
      R.id.home_drawer_sub_scroll_view, "field 'mHomeDrawerLv2ScrollView'",
      ScrollView.class);
    target.mHomeDrawerLv2 =
        Utils.findRequiredViewAsType(source, R.id.home_drawer_lv2, "field 'mHomeDrawerLv2'",
            FormView.class);
    // The back view is found once and then cast, because the same view fills the mDrawerBack field
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.home_drawer_back,
      "field 'mDrawerBack' and method 'drawerBack'");
    target.mDrawerBack =
        Utils.castView(view, R.id.home_drawer_back, "field 'mDrawerBack'", ImageView.class);
    // The view is kept so that unbind() can detach its click listener after the target's field has
    // been cleared.
    drawerBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before drawerBack() is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawerBack();
      }
    });
  }

  @Override
  public void unbind() {
    HomeDrawerBuilder target = this.target;
    if (target == null) {
      // A second unbind() call finds target already null and throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mHomeDrawerRootLayout = null;
    target.mMainMenuSelectorImage = null;
    target.mHomeDrawerLv1ScrollView = null;
    target.mHomeDrawerLv1 = null;
    target.mHomeDrawerLv2ScrollView = null;
    target.mHomeDrawerLv2 = null;
    target.mDrawerBack = null;

    // Removing the listener stops clicks after unbind() from reaching the released target.
    drawerBackView.setOnClickListener(null);
    drawerBackView = null;
  }
}
