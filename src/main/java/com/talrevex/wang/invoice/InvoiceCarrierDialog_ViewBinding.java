/*
 * Links an InvoiceCarrierDialog's view fields to the views under a source view and sends clicks on
 * its delete and add buttons to the dialog's handlers, and unbind undoes this. The two View fields
 * keep the click targets so unbind can remove their listeners after the dialog's own fields are
 * cleared.
 */
package com.talrevex.wang.invoice;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class InvoiceCarrierDialog_ViewBinding implements Unbinder {
    private InvoiceCarrierDialog target;

    private View viewDeleteCarrier;
    private View viewInvoiceCarrierAdd;

    public InvoiceCarrierDialog_ViewBinding(InvoiceCarrierDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, so the
        // layout must contain all six ids used here.
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        target.mContentFormView = Utils.findRequiredViewAsType(source, R.id.content_form_view, "field 'mContentFormView'", FormView.class);
        target.mBoundContentView = Utils.findRequiredViewAsType(source, R.id.view_bound_content, "field 'mBoundContentView'", ConstraintLayout.class);
        target.mNotBindContentView = Utils.findRequiredViewAsType(source, R.id.view_not_bind_content, "field 'mNotBindContentView'", ConstraintLayout.class);
        // The delete button is both a field and a click target, so it is found once, cast for the
        // field, and stored for unbind.
        view = Utils.findRequiredView(source, R.id.btn_delete_carrier, "field 'mDeleteCarrierButton' and method 'deleteCarrierButtonClick'");
        target.mDeleteCarrierButton = Utils.castView(view, R.id.btn_delete_carrier, "field 'mDeleteCarrierButton'", TextView.class);
        viewDeleteCarrier = view;
        // The debouncing listener filters out quick repeat taps before they reach the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteCarrierButtonClick();
            }
        });
        viewInvoiceCarrierAdd = Utils.findRequiredView(source, R.id.btn_invoice_carrier_add, "method 'addCarrierButtonClick'");
        viewInvoiceCarrierAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCarrierButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceCarrierDialog target = this.target;
        // A second call to unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.mHeaderTitle = null;
            target.mContentFormView = null;
            target.mBoundContentView = null;
            target.mNotBindContentView = null;
            target.mDeleteCarrierButton = null;
            // Removing the listeners drops the anonymous classes' references to the dialog.
            viewDeleteCarrier.setOnClickListener((View.OnClickListener) null);
            viewDeleteCarrier = null;
            viewInvoiceCarrierAdd.setOnClickListener((View.OnClickListener) null);
            viewInvoiceCarrierAdd = null;
        }
    }
}
