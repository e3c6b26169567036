/*
 * Looks up the four views of a RecordView in the given layout by id and assigns them to its bound
 * fields; each lookup gets a field description to use in its error when a view is missing or has
 * the wrong type. unbind() clears those fields and the stored target, so calling it a second time
 * throws IllegalStateException.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.FormView;

public class RecordView_ViewBinding implements Unbinder {
    private RecordView target;

    public RecordView_ViewBinding(RecordView target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.label, "field 'mTitle'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
        target.mKeyValueForm = Utils.findRequiredViewAsType(source, R.id.key_value_form, "field 'mKeyValueForm'", FormView.class);
    }

    @Override
    public void unbind() {
        RecordView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mTitle = null;
        target.mAmount = null;
        target.mKeyValueForm = null;
    }
}
