/*
 * Binder that ButterKnife.bind uses for BottomButtonsBar: it sets the root layout and form view
 * fields from source by id, and unbind clears them.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.FormView;

@SuppressWarnings({"ConstantConditions", "AnonymousInnerClassMayBeStatic"})
public class BottomButtonsBar_ViewBinding implements Unbinder {
    private BottomButtonsBar target;

    public BottomButtonsBar_ViewBinding(BottomButtonsBar target, View source) {
        this.target = target;

        // Fails with an exception if the id is absent or the view is not a RelativeLayout.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'"
                , RelativeLayout.class);
        target.mFormView = Utils.findRequiredViewAsType(source, R.id.form, "field 'mFormView'"
                , FormView.class);
    }

    @Override
    public void unbind() {
        // Throws on a second unbind, since the first one sets target to null.
        BottomButtonsBar target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootLayout = null;
        target.mFormView = null;
    }
}
