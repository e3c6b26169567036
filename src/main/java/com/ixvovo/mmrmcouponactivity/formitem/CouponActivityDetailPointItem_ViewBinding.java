/*
 * Assigns the detail point item's four view fields by id from the given source view. Each id is
 * required, so a missing one fails during construction. unbind nulls the fields and throws if it
 * is called a second time.
 */
package com.ixvovo.mmrmcouponactivity.formitem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmcouponactivity.R;

public class CouponActivityDetailPointItem_ViewBinding implements Unbinder {
    private CouponActivityDetailPointItem target;

    public CouponActivityDetailPointItem_ViewBinding(CouponActivityDetailPointItem target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mPointUnit = Utils.findRequiredViewAsType(source, R.id.point_unit, "field 'mPointUnit'", TextView.class);
        target.mPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPoint'", TextView.class);
        target.mPointName = Utils.findRequiredViewAsType(source, R.id.point_name, "field 'mPointName'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponActivityDetailPointItem target = this.target;
        // A null target means unbind has already run.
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
