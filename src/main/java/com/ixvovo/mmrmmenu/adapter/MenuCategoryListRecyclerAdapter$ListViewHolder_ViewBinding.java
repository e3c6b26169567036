/*
 * Connects the three views of a category list row to its holder and later releases them. The
 * constructor looks up root_layout, menu_menu_list_cart_image_id and menu_item_title under the
 * given row view, casts each to the holder's field type and stores it. unbind() nulls those fields
 * and the kept target so the holder stops referring to the views.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixvovo.mmrmmenu.R;


public class MenuCategoryListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private MenuCategoryListRecyclerAdapter.ListViewHolder target;

  public MenuCategoryListRecyclerAdapter$ListViewHolder_ViewBinding(MenuCategoryListRecyclerAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mMenuImage = Utils.findRequiredViewAsType(source, R.id.menu_menu_list_cart_image_id, "field 'mMenuImage'", ImageView.class);
    target.mMenuTitle = Utils.findRequiredViewAsType(source, R.id.menu_item_title, "field 'mMenuTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuCategoryListRecyclerAdapter.ListViewHolder target = this.target;
    // target is nulled by the first unbind, so a second call fails here instead of passing
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mMenuImage = null;
    target.mMenuTitle = null;
  }
}
