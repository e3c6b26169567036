/*
 * Connects MyVoucherOrderRecordActivity to its layout: it assigns the countdown text, pay layout,
 * order form and refund button fields, and routes clicks on the refund and pay buttons to the
 * activity's onRefundClicked and onPayClicked. The two clicked views are kept so unbind can remove
 * their listeners after clearing the activity fields; a second unbind throws.
 */
package com.ixvovo.mmrmvoucher;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class MyVoucherOrderRecordActivity_ViewBinding implements Unbinder {
    private MyVoucherOrderRecordActivity target;

    /**
     * Held only so unbind can detach the click listeners; the pay button has no field of its own
     * on the activity.
     */
    private View refundView;
    private View payButtonView;

    public MyVoucherOrderRecordActivity_ViewBinding(MyVoucherOrderRecordActivity target, View source) {
        this.target = target;

        target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
        target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'mPayLayout'", RelativeLayout.class);
        target.mOrderForm = Utils.findRequiredViewAsType(source, R.id.order_form, "field 'mOrderForm'", FormView.class);

        View selected;

        // One lookup serves both the refund button field and its click handler; the description
        // string names both in the failure message.
        selected = Utils.findRequiredView(source, R.id.refund, "field 'mRefundButton' and method 'onRefundClicked'");
        target.mRefundButton = Utils.castView(selected, R.id.refund, "field 'mRefundButton'", TextView.class);
        refundView = selected;
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a
        // double tap calls onRefundClicked once.
        selected.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRefundClicked();
            }
        });

        payButtonView = Utils.findRequiredView(source, R.id.btn_pay, "method 'onPayClicked'");
        payButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyVoucherOrderRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCountdown = null;
        target.mPayLayout = null;
        target.mOrderForm = null;
        target.mRefundButton = null;

        // Removing the listeners stops later clicks from reaching the activity after its fields
        // have been cleared.
        refundView.setOnClickListener(null);
        refundView = null;

        payButtonView.setOnClickListener(null);
        payButtonView = null;
    }
}
