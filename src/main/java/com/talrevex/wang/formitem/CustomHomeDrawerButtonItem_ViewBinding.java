/*
 * Connects the seven view fields of a CustomHomeDrawerButtonItem to the views under a source view,
 * including an ExpandableLayout and a nested FormView. On unbind it nulls all seven.
 */
package com.talrevex.wang.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CustomHomeDrawerButtonItem_ViewBinding implements Unbinder {
    private CustomHomeDrawerButtonItem target;

    /**
     * This runs inside ButterKnife.bind, before the item's constructor calls collapse() on
     * mExpandableLayout. That call therefore depends on these lookups succeeding.
     */
    public CustomHomeDrawerButtonItem_ViewBinding(CustomHomeDrawerButtonItem target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.item_title_container, "field 'mTitleContainer'", LinearLayout.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ImageView.class);
        // The view with this id must really be an ExpandableLayout; a plain layout here fails the
        // type check and throws.
        target.mExpandableLayout = Utils.findRequiredViewAsType(source, R.id.item_expandable_container, "field 'mExpandableLayout'", ExpandableLayout.class);
        target.mSubItemFormView = Utils.findRequiredViewAsType(source, R.id.sub_item_form, "field 'mSubItemFormView'", FormView.class);
    }

    @Override
    public void unbind() {
        CustomHomeDrawerButtonItem target = this.target;
        // Clearing target first makes a second unbind throw. After unbind, every setter on the
        // item would hit a null field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mTitleContainer = null;
        target.mImage = null;
        target.mTitle = null;
        target.mIndicator = null;
        target.mExpandableLayout = null;
        target.mSubItemFormView = null;
    }
}
