/*
 * Binds the seven views of a RsvnTimeItem from a source view and releases them on unbind. Each
 * lookup is required and typed, so a missing id or a wrong class stops binding with an
 * IllegalStateException naming the field. unbind can succeed only once.
 */
package com.talrevex.wang.formitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrevex.wang.MyGridView;
import com.wowprimeapp.app.R;

public class RsvnTimeItem_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the binding as already cleared.
     */
    private RsvnTimeItem target;

    public RsvnTimeItem_ViewBinding(RsvnTimeItem target, View source) {
        this.target = target;

        target.viewNoon = Utils.findRequiredViewAsType(source, R.id.view_noon, "field 'viewNoon'", TextView.class);
        target.viewNight = Utils.findRequiredViewAsType(source, R.id.view_night, "field 'viewNight'", TextView.class);
        // Both grids are cast to MyGridView, so the layout must use that class for both ids.
        target.gridNoon = Utils.findRequiredViewAsType(source, R.id.view_grid_noon, "field 'gridNoon'", MyGridView.class);
        target.gridNight = Utils.findRequiredViewAsType(source, R.id.view_grid_night, "field 'gridNight'", MyGridView.class);
        target.emptyNoon = Utils.findRequiredViewAsType(source, R.id.view_empty_noon, "field 'emptyNoon'", TextView.class);
        target.emptyNight = Utils.findRequiredViewAsType(source, R.id.view_empty_night, "field 'emptyNight'", TextView.class);
        target.viewEmptyToday = Utils.findRequiredViewAsType(source, R.id.view_empty_today, "field 'viewEmptyToday'", TextView.class);
    }

    @Override
    public void unbind() {
        RsvnTimeItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second call fails at the check above.
        this.target = null;

        target.viewNoon = null;
        target.viewNight = null;
        target.gridNoon = null;
        target.gridNight = null;
        target.emptyNoon = null;
        target.emptyNight = null;
        target.viewEmptyToday = null;
    }
}
