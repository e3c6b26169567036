/*
 * Stores the menu_list_header TextView found under the header view into the menu adapter's header
 * holder. unbind() nulls it and the kept target, and throws if it is called again.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixvovo.mmrmmenu.R;


public class MenuListRecyclerAdapter$MenuHeaderViewHolder_ViewBinding implements Unbinder {
  private MenuListRecyclerAdapter.MenuHeaderViewHolder target;

  public MenuListRecyclerAdapter$MenuHeaderViewHolder_ViewBinding(MenuListRecyclerAdapter.MenuHeaderViewHolder target,
      View source) {
    this.target = target;

    // The view must exist in the header layout, or binding fails at once.
    target.mMenuHeader = Utils.findRequiredViewAsType(source, R.id.menu_list_header, "field 'mMenuHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuListRecyclerAdapter.MenuHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuHeader = null;
  }
}
