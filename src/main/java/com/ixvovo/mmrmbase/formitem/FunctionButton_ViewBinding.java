/*
 * ButterKnife binder for FunctionButton. The constructor finds the four views by id in the source
 * view and assigns them to the target's package-private fields. It fails if any view is missing or
 * has the wrong type.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;

public class FunctionButton_ViewBinding implements Unbinder {
    private FunctionButton target;

    public FunctionButton_ViewBinding(FunctionButton target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mBadge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'mBadge'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FunctionButton target = this.target;
        // A second unbind is rejected. The target reference is dropped before the view fields are
        // set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mRootLayout = null;
        target.mImage = null;
        target.mBadge = null;
        target.mTitle = null;
    }
}
