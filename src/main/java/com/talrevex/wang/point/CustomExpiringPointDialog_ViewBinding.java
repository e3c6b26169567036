/*
 * Implements ButterKnife's Unbinder for the expiring-points dialog. The constructor looks up each
 * of the five views by id in the given source view and assigns it to the dialog's matching field.
 * unbind() clears those fields and the stored target, so it can run only once per binding.
 */
package com.talrevex.wang.point;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class CustomExpiringPointDialog_ViewBinding implements Unbinder {

    private CustomExpiringPointDialog target;

    public CustomExpiringPointDialog_ViewBinding(CustomExpiringPointDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the field's description when the id is missing or the
        // view has another type, so a mismatched layout fails at bind time.
        target.mHeaderPoint = Utils.findRequiredViewAsType(source, R.id.header_point, "field 'mHeaderPoint'", TextView.class);
        target.mHeaderPointUnit = Utils.findRequiredViewAsType(source, R.id.header_point_unit, "field 'mHeaderPointUnit'", TextView.class);
        target.mExpiringPointFormView = Utils.findRequiredViewAsType(source, R.id.content_expiring_point_form, "field 'mExpiringPointFormView'", FormView.class);
        target.mFooterPoint = Utils.findRequiredViewAsType(source, R.id.footer_point, "field 'mFooterPoint'", TextView.class);
        target.mFooterPointUnit = Utils.findRequiredViewAsType(source, R.id.footer_point_unit, "field 'mFooterPointUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomExpiringPointDialog target = this.target;
        // A second unbind() call throws, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderPoint = null;
        target.mHeaderPointUnit = null;
        target.mExpiringPointFormView = null;
        target.mFooterPoint = null;
        target.mFooterPointUnit = null;
    }
}
