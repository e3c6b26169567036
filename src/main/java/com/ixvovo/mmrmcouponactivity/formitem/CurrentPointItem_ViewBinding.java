/*
 * Finds the current point item's four views by id in the source view and stores them in its
 * fields, failing if any id is absent. unbind clears the fields a single time and throws on a
 * repeat call.
 */
package com.ixvovo.mmrmcouponactivity.formitem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmcouponactivity.R;

public class CurrentPointItem_ViewBinding implements Unbinder {
    private CurrentPointItem target;

    public CurrentPointItem_ViewBinding(CurrentPointItem target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mPointUnit = Utils.findRequiredViewAsType(source, R.id.point_unit, "field 'mPointUnit'", TextView.class);
        target.mPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPoint'", TextView.class);
        target.mPointName = Utils.findRequiredViewAsType(source, R.id.point_name, "field 'mPointName'", TextView.class);
    }

    @Override
    public void unbind() {
        CurrentPointItem target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the item's references to these views.
        target.mRootLayout = null;
        target.mPointUnit = null;
        target.mPoint = null;
        target.mPointName = null;
    }
}
