/*
 * ButterKnife binding that fills the activity's mMenuList field with the RecyclerView found as
 * menu_list and clears it again on unbind.
 */
package com.ixvovo.mmrmmenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MenuCategoryListActivity_ViewBinding implements Unbinder {
    private MenuCategoryListActivity target;

    public MenuCategoryListActivity_ViewBinding(MenuCategoryListActivity target, View source) {
        this.target = target;
        target.mMenuList = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'mMenuList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MenuCategoryListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the field is cleared, so a second unbind throws instead of
        // clearing twice.
        this.target = null;
        target.mMenuList = null;
    }
}
