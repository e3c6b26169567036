/*
 * Connects the six view fields of a CustomRecordView to the views under a source view and nulls
 * them all on unbind.
 */
package com.talrevex.wang.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class CustomRecordView_ViewBinding implements Unbinder {
    private CustomRecordView target;

    public CustomRecordView_ViewBinding(CustomRecordView target, View source) {
        this.target = target;

        // icon_label is looked up as a plain View with no type check, because the field is
        // declared as View; only a missing id throws.
        target.icon_label = Utils.findRequiredView(source, R.id.icon_label, "field 'icon_label'");
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        // The field named mTitle comes from the id label, so the layout must provide that id for
        // the title text.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.label, "field 'mTitle'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
        target.refund = Utils.findRequiredViewAsType(source, R.id.refund, "field 'refund'", ImageView.class);
        // If the view with this id is not a FormView, the type check throws here, before build can
        // set an adapter on it.
        target.mKeyValueForm = Utils.findRequiredViewAsType(source, R.id.key_value_form, "field 'mKeyValueForm'", FormView.class);
    }

    @Override
    public void unbind() {
        CustomRecordView target = this.target;
        // Clearing target before the fields makes a repeat unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon_label = null;
        target.mIcon = null;
        target.mTitle = null;
        target.mAmount = null;
        target.refund = null;
        target.mKeyValueForm = null;
    }
}
