/*
 * Binds InvoiceCarrierActivity to its layout with ButterKnife. Six views go straight into activity
 * fields, the delete button is both a field and a click target, and the register button is only a
 * click target. unbind runs once, nulling the fields and detaching both debounced listeners, and
 * throws if called again.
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

public class InvoiceCarrierActivity_ViewBinding implements Unbinder {
    private InvoiceCarrierActivity target;

    /**
     * Kept only so unbind can remove the listeners from the same view instances.
     */
    private View deleteCarrierView;

    private View registerCarrierView;

    public InvoiceCarrierActivity_ViewBinding(final InvoiceCarrierActivity target, View source) {
        this.target = target;

        View view;
        target.mCarrierNotBindView = Utils.findRequiredViewAsType(source, R.id.view_carrier_not_bind, "field 'mCarrierNotBindView'", ConstraintLayout.class);
        target.mCarrierBoundView = Utils.findRequiredViewAsType(source, R.id.view_carrier_bound, "field 'mCarrierBoundView'", ConstraintLayout.class);
        target.mNotBindFormView = Utils.findRequiredViewAsType(source, R.id.not_bind_form_view, "field 'mNotBindFormView'", FormView.class);
        target.mNotBindAttentionText = Utils.findRequiredViewAsType(source, R.id.not_bind_attention_text, "field 'mNotBindAttentionText'", TextView.class);
        target.mBoundAttentionText = Utils.findRequiredViewAsType(source, R.id.bound_attention_text, "field 'mBoundAttentionText'", TextView.class);
        target.mBarcodeFormView = Utils.findRequiredViewAsType(source, R.id.barcode_form_view, "field 'mBarcodeFormView'", FormView.class);
        // One lookup serves both the field and the click method; castView then checks that the
        // view is a TextView and throws with the quoted description if not.
        view = Utils.findRequiredView(source, R.id.btn_delete_carrier, "field 'mDeleteCarrierButton' and method 'deleteCarrierButtonClick'");
        target.mDeleteCarrierButton = Utils.castView(view, R.id.btn_delete_carrier, "field 'mDeleteCarrierButton'", TextView.class);
        deleteCarrierView = view;
        // Debounced so a fast double tap opens only one delete confirmation dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteCarrierButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register_carrier, "method 'registerCarrierButtonClick'");
        registerCarrierView = view;
        // The same debouncing keeps a double tap from opening the register page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.registerCarrierButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceCarrierActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCarrierNotBindView = null;
        target.mCarrierBoundView = null;
        target.mNotBindFormView = null;
        target.mNotBindAttentionText = null;
        target.mBoundAttentionText = null;
        target.mBarcodeFormView = null;
        target.mDeleteCarrierButton = null;

        // Clearing the listeners drops their captured reference to the activity.
        deleteCarrierView.setOnClickListener(null);
        deleteCarrierView = null;
        registerCarrierView.setOnClickListener(null);
        registerCarrierView = null;
    }
}
