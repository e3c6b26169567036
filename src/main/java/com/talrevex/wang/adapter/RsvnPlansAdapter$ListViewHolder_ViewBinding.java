/*
 * Looks up the six views of one reservation plan row inside the row view, stores them in a
 * RsvnPlansAdapter.ListViewHolder, and releases them again in unbind. ButterKnife.bind in the
 * holder's constructor finds this class by its name and calls its constructor, so the fields set
 * here must match the holder's @BindView fields one for one.
 */
package com.talrevex.wang.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class RsvnPlansAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private RsvnPlansAdapter.ListViewHolder target;

    public RsvnPlansAdapter$ListViewHolder_ViewBinding(RsvnPlansAdapter.ListViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the row layout or holds another view type,
        // so a layout change that drops one of these ids fails as soon as the holder is created.
        target.view_title = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'view_title'", TextView.class);
        target.view_content = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'view_content'", TextView.class);
        target.view_cost = Utils.findRequiredViewAsType(source, R.id.view_cost, "field 'view_cost'", TextView.class);
        target.view_select = Utils.findRequiredViewAsType(source, R.id.view_select, "field 'view_select'", TextView.class);
        target.view_plans = Utils.findRequiredViewAsType(source, R.id.view_plans, "field 'view_plans'", TextView.class);
        target.view_item = Utils.findRequiredViewAsType(source, R.id.view_item, "field 'view_item'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RsvnPlansAdapter.ListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes the null check above reject every later
        // call.
        this.target = null;

        target.view_title = null;
        target.view_content = null;
        target.view_cost = null;
        target.view_select = null;
        target.view_plans = null;
        target.view_item = null;
    }
}
