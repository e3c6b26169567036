/*
 * Ties the five views of a menu card to its holder. The constructor finds root_layout,
 * menu_item_image, menu_item_title, menu_item_summary and menu_item_price under the card view,
 * casts each one to its field type and stores it. unbind() nulls all five fields and the kept
 * target. The lookups are required, so a card layout lacking any of these ids fails when the
 * holder is built.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixvovo.mmrmmenu.R;


public class MenuListRecyclerAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private MenuListRecyclerAdapter.CardViewHolder target;

  public MenuListRecyclerAdapter$CardViewHolder_ViewBinding(MenuListRecyclerAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mMenuImage = Utils.findRequiredViewAsType(source, R.id.menu_item_image, "field 'mMenuImage'", ImageView.class);
    target.mMenuTitle = Utils.findRequiredViewAsType(source, R.id.menu_item_title, "field 'mMenuTitle'", TextView.class);
    target.mMenuSummary = Utils.findRequiredViewAsType(source, R.id.menu_item_summary, "field 'mMenuSummary'", TextView.class);
    target.mMenuPrice = Utils.findRequiredViewAsType(source, R.id.menu_item_price, "field 'mMenuPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuListRecyclerAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw above.
    this.target = null;

    target.mRootLayout = null;
    target.mMenuImage = null;
    target.mMenuTitle = null;
    target.mMenuSummary = null;
    target.mMenuPrice = null;
  }
}
