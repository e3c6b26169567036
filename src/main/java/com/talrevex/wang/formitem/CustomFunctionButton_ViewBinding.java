/*
 * Connects the four view fields of a CustomFunctionButton to the views under a source view,
 * checking each one's type, and nulls them all on unbind.
 */
package com.talrevex.wang.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class CustomFunctionButton_ViewBinding implements Unbinder {
    private CustomFunctionButton target;

    /**
     * ButterKnife.bind calls this from the item's constructor. Each lookup throws if its id is
     * absent or holds a view of another type, so a mismatched layout fails at construction rather
     * than at first use.
     */
    public CustomFunctionButton_ViewBinding(CustomFunctionButton target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mBadge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'mBadge'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomFunctionButton target = this.target;
        // Reading and clearing target before nulling the fields makes a repeat call throw rather
        // than silently do nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the item's fields are null, so any code still using them would throw
        // NullPointerException.
        target.mRootLayout = null;
        target.mImage = null;
        target.mBadge = null;
        target.mTitle = null;
    }
}
