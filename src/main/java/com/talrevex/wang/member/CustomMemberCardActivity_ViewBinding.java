/*
 * Links a CustomMemberCardActivity's member-code and pay-code view fields to the views under a
 * source view and wires four click targets to its handlers, and unbind undoes this. The
 * change-card and refresh buttons are each both a field and a click target. The two
 * invoice-carrier buttons have no field and share one handler, btnInvoiceCarrier, which receives
 * the tapped view. The four View fields exist so unbind can remove the listeners after the
 * activity's fields are nulled, and a non-null target field shows that the binding is still live.
 */
package com.talrevex.wang.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class CustomMemberCardActivity_ViewBinding implements Unbinder {
    private CustomMemberCardActivity target;

    /**
     * Kept only for unbind, and the two invoice-carrier entries are the only references to those
     * buttons held here.
     */
    private View viewPayCodeChangeCard;
    private View viewPayCodeRefresh;
    private View viewMemberCodeInvoiceCarrier;
    private View viewPayCodeInvoiceCarrier;

    public CustomMemberCardActivity_ViewBinding(CustomMemberCardActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup here is required: a missing id or a view of another type throws, so one
        // layout must hold both the member-code and the pay-code views.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.memberCodeName = Utils.findRequiredViewAsType(source, R.id.member_code_name, "field 'memberCodeName'", TextView.class);
        target.memberCodeLevel = Utils.findRequiredViewAsType(source, R.id.member_code_level, "field 'memberCodeLevel'", TextView.class);
        target.memberCodeFormView = Utils.findRequiredViewAsType(source, R.id.member_code_form_view, "field 'memberCodeFormView'", FormView.class);
        target.memberCodeRootLayout = Utils.findRequiredViewAsType(source, R.id.member_code_root_layout, "field 'memberCodeRootLayout'", ConstraintLayout.class);
        target.payCodeBankName = Utils.findRequiredViewAsType(source, R.id.pay_code_bank_name, "field 'payCodeBankName'", TextView.class);
        target.payCodeCardNumber = Utils.findRequiredViewAsType(source, R.id.pay_code_card_number, "field 'payCodeCardNumber'", TextView.class);
        target.payCodeCardLogo = Utils.findRequiredViewAsType(source, R.id.pay_code_card_logo, "field 'payCodeCardLogo'", ImageView.class);
        target.payCodeFormView = Utils.findRequiredViewAsType(source, R.id.pay_code_form_view, "field 'payCodeFormView'", FormView.class);
        target.payCodeRootLayout = Utils.findRequiredViewAsType(source, R.id.pay_code_root_layout, "field 'payCodeRootLayout'", ConstraintLayout.class);
        target.payCodeCountdownText = Utils.findRequiredViewAsType(source, R.id.pay_code_countdown, "field 'payCodeCountdownText'", TextView.class);
        target.payCodeCardTopLayout = Utils.findRequiredViewAsType(source, R.id.pay_code_card_top_layout, "field 'payCodeCardTopLayout'", ConstraintLayout.class);
        // Found once as a plain View, then cast for the field, and the same object gets the
        // listener and is saved for unbind.
        view = Utils.findRequiredView(source, R.id.pay_code_btn_change_card, "field 'payCodeBtnChangeCard' and method 'btnChangeCard'");
        target.payCodeBtnChangeCard = Utils.castView(view, R.id.pay_code_btn_change_card, "field 'payCodeBtnChangeCard'", TextView.class);
        viewPayCodeChangeCard = view;
        // Debouncing stops a fast double tap from calling btnChangeCard twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnChangeCard();
            }
        });
        target.payCodePayHint = Utils.findRequiredViewAsType(source, R.id.pay_code_pay_hint, "field 'payCodePayHint'", TextView.class);
        // Same pattern as the change-card button, but cast to ImageView.
        view = Utils.findRequiredView(source, R.id.pay_code_btn_refresh, "field 'payCodeBtnRefresh' and method 'btnRefresh'");
        target.payCodeBtnRefresh = Utils.castView(view, R.id.pay_code_btn_refresh, "field 'payCodeBtnRefresh'", ImageView.class);
        viewPayCodeRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRefresh();
            }
        });
        // Both invoice-carrier buttons call the same btnInvoiceCarrier and pass p0, the tapped
        // view, so one handler serves the member-code and pay-code sides.
        viewMemberCodeInvoiceCarrier = Utils.findRequiredView(source, R.id.btn_member_code_invoice_carrier, "method 'btnInvoiceCarrier'");
        viewMemberCodeInvoiceCarrier.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnInvoiceCarrier(p0);
            }
        });
        viewPayCodeInvoiceCarrier = Utils.findRequiredView(source, R.id.btn_pay_code_invoice_carrier, "method 'btnInvoiceCarrier'");
        viewPayCodeInvoiceCarrier.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnInvoiceCarrier(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomMemberCardActivity target = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            // Nulling the fields releases the activity's references to the views.
            target.tabLayout = null;
            target.memberCodeName = null;
            target.memberCodeLevel = null;
            target.memberCodeFormView = null;
            target.memberCodeRootLayout = null;
            target.payCodeBankName = null;
            target.payCodeCardNumber = null;
            target.payCodeCardLogo = null;
            target.payCodeFormView = null;
            target.payCodeRootLayout = null;
            target.payCodeCountdownText = null;
            target.payCodeCardTopLayout = null;
            target.payCodeBtnChangeCard = null;
            target.payCodePayHint = null;
            target.payCodeBtnRefresh = null;
            // Each listener is removed before its reference is dropped, because each anonymous
            // listener holds the activity.
            viewPayCodeChangeCard.setOnClickListener((View.OnClickListener) null);
            viewPayCodeChangeCard = null;
            viewPayCodeRefresh.setOnClickListener((View.OnClickListener) null);
            viewPayCodeRefresh = null;
            viewMemberCodeInvoiceCarrier.setOnClickListener((View.OnClickListener) null);
            viewMemberCodeInvoiceCarrier = null;
            viewPayCodeInvoiceCarrier.setOnClickListener((View.OnClickListener) null);
            viewPayCodeInvoiceCarrier = null;
        }
    }
}
