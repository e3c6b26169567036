/*
 * Assigns SearchOptionDrawer's bound view fields by looking up each required id in the source
 * view, and clears them again on unbind. ButterKnife.bind(this, getView()) locates this class by
 * the target's name with the _ViewBinding suffix.
 */
package com.ixvovo.mmrmbase.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.FormView;

public class SearchOptionDrawer_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, and null afterwards so that a second unbind can be detected.
     */
    private SearchOptionDrawer target;

    public SearchOptionDrawer_ViewBinding(SearchOptionDrawer target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.mSearchDrawerOptionTitleLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'mSearchDrawerOptionTitleLayout'", RelativeLayout.class);
        target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", TextView.class);
        target.mBtnDeselectAll = Utils.findRequiredViewAsType(source, R.id.btn_deselect_all, "field 'mBtnDeselectAll'", TextView.class);
        target.mBtnSelectAll = Utils.findRequiredViewAsType(source, R.id.btn_select_all, "field 'mBtnSelectAll'", TextView.class);
        target.mBtnMultiselectLayout = Utils.findRequiredViewAsType(source, R.id.btn_multiselect_layout, "field 'mBtnMultiselectLayout'", RelativeLayout.class);
        target.mFormView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mFormView'", FormView.class);
    }

    @Override
    public void unbind() {
        SearchOptionDrawer searchOptionDrawer = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (searchOptionDrawer == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            searchOptionDrawer.mSearchDrawerOptionTitleLayout = null;
            searchOptionDrawer.mBtnLeft = null;
            searchOptionDrawer.mTvTitle = null;
            searchOptionDrawer.mBtnRight = null;
            searchOptionDrawer.mBtnDeselectAll = null;
            searchOptionDrawer.mBtnSelectAll = null;
            searchOptionDrawer.mBtnMultiselectLayout = null;
            searchOptionDrawer.mFormView = null;
        }
    }
}
