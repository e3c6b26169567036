/*
 * ButterKnife binding for CurrentPointDialog. The constructor finds content_current_point_form in
 * the source view and assigns it to the dialog's form field, and it fails if the view is missing
 * or is not a FormView. unbind clears that field.
 */
package com.ixvovo.mmrmcouponactivity.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmcouponactivity.R;
import com.ixvovo.wmaformview.FormView;

public class CurrentPointDialog_ViewBinding implements Unbinder {

    private CurrentPointDialog target;

    public CurrentPointDialog_ViewBinding(CurrentPointDialog target, View source) {
        this.target = target;

        target.mCurrentPointFormView = Utils.findRequiredViewAsType(source, R.id.content_current_point_form, "field 'mCurrentPointFormView'", FormView.class);
    }

    @Override
    public void unbind() {
        CurrentPointDialog target = this.target;
        // target is nulled on the first unbind, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCurrentPointFormView = null;
    }
}
