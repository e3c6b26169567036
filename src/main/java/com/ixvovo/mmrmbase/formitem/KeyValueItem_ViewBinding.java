/*
 * Binds KeyValueItem's container, key, separator and value fields to the views under a given root,
 * failing at once if one is missing or has the wrong type, and clears them again on unbind.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;

public class KeyValueItem_ViewBinding implements Unbinder {
    private KeyValueItem target;

    public KeyValueItem_ViewBinding(KeyValueItem target, View view) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(view, R.id.container, "field 'mContainer'", LinearLayout.class);
        target.mKey = Utils.findRequiredViewAsType(view, R.id.key, "field 'mKey'", TextView.class);
        target.mSeparator = Utils.findRequiredViewAsType(view, R.id.separator, "field 'mSeparator'", TextView.class);
        target.mValue = Utils.findRequiredViewAsType(view, R.id.value, "field 'mValue'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling target before clearing the fields makes a second unbind throw
        // IllegalStateException.
        KeyValueItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mKey = null;
        target.mSeparator = null;
        target.mValue = null;
    }
}
