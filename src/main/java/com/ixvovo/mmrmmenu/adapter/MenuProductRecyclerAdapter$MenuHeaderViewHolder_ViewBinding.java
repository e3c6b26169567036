/*
 * Does the same job as the list row binding, for MenuHeaderViewHolder and its single field: the
 * constructor looks up the menu_list_header text view in source, and unbind clears it once,
 * throwing on any later call because target is already null.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixvovo.mmrmmenu.R;


public class MenuProductRecyclerAdapter$MenuHeaderViewHolder_ViewBinding implements Unbinder {
  private MenuProductRecyclerAdapter.MenuHeaderViewHolder target;

  public MenuProductRecyclerAdapter$MenuHeaderViewHolder_ViewBinding(MenuProductRecyclerAdapter.MenuHeaderViewHolder target,
      View source) {
    this.target = target;

    target.mMenuHeader = Utils.findRequiredViewAsType(source, R.id.menu_list_header, "field 'mMenuHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuProductRecyclerAdapter.MenuHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuHeader = null;
  }
}
