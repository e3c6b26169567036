/*
 * Binds the header TextView and the product RecyclerView into MenuProductListActivity's fields
 * when constructed, failing if either required view is missing from the layout. unbind() nulls
 * those fields and drops the activity reference, and calling it a second time throws
 * IllegalStateException.
 */
package com.ixvovo.mmrmmenu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MenuProductListActivity_ViewBinding implements Unbinder {

    private MenuProductListActivity target;

    public MenuProductListActivity_ViewBinding(MenuProductListActivity target, View source) {
        this.target = target;

        target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", TextView.class);
        target.mMenuProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_product_recycler_view, "field 'mMenuProductRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MenuProductListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerText = null;
        target.mMenuProductRecyclerView = null;
    }

}
