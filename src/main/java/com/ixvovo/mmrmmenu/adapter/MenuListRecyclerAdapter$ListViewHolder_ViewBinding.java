/*
 * Makes the same five bindings for a menu list row, except that the image comes from
 * menu_menu_list_cart_image_id rather than the card's menu_item_image. The constructor stores each
 * required, type-cast view in the holder. unbind() clears them and the kept target once, and a
 * further call throws.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixvovo.mmrmmenu.R;


public class MenuListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private MenuListRecyclerAdapter.ListViewHolder target;

  public MenuListRecyclerAdapter$ListViewHolder_ViewBinding(MenuListRecyclerAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the row's root lacks the id or the view found is of
    // another class.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mMenuImage = Utils.findRequiredViewAsType(source, R.id.menu_menu_list_cart_image_id, "field 'mMenuImage'", ImageView.class);
    target.mMenuTitle = Utils.findRequiredViewAsType(source, R.id.menu_item_title, "field 'mMenuTitle'", TextView.class);
    target.mMenuSummary = Utils.findRequiredViewAsType(source, R.id.menu_item_summary, "field 'mMenuSummary'", TextView.class);
    target.mMenuPrice = Utils.findRequiredViewAsType(source, R.id.menu_item_price, "field 'mMenuPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuListRecyclerAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mMenuImage = null;
    target.mMenuTitle = null;
    target.mMenuSummary = null;
    target.mMenuPrice = null;
  }
}
