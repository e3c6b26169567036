/*
 * Binds the toolbar and the menu RecyclerView into MenuListActivity's fields when constructed,
 * requiring both views to exist in the layout. unbind() clears both and the activity reference,
 * and throws IllegalStateException if the bindings were already cleared.
 */
package com.ixvovo.mmrmmenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmenu.widget.MenuListToolbar;

public class MenuListActivity_ViewBinding implements Unbinder {

    private MenuListActivity target;

    public MenuListActivity_ViewBinding(MenuListActivity target, View source) {
        this.target = target;

        target.mMenuListToolbar = Utils.findRequiredViewAsType(source, R.id.menu_list_toolbar, "field 'mMenuListToolbar'", MenuListToolbar.class);
        target.mMenuList = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'mMenuList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MenuListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the check above.
        this.target = null;

        target.mMenuListToolbar = null;
        target.mMenuList = null;
    }

}
