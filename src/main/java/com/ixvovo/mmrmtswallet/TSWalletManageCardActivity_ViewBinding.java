/*
 * Connects the activity's card list and pay button to views in its layout, and routes pay-button
 * clicks to the activity's btnPay method. unbind detaches the listener and clears the references,
 * and it throws if called a second time.
 */
package com.ixvovo.mmrmtswallet;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

@SuppressWarnings("ALL")
public class TSWalletManageCardActivity_ViewBinding implements Unbinder {
    private TSWalletManageCardActivity target;
    private View btnPayView;

    public TSWalletManageCardActivity_ViewBinding(final TSWalletManageCardActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws an exception naming the field if the id is missing or the view has
        // another type.
        target.mCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_recycler_view, "field 'mCardRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'btnPay'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        // The pay view is kept so that unbind can remove its click listener.
        btnPayView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPay();
            }
        });
    }

    @Override
    public void unbind() {
        TSWalletManageCardActivity target = this.target;
        // Clearing target first makes any later unbind call fail instead of doing the work twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardRecyclerView = null;
        target.btnPay = null;

        btnPayView.setOnClickListener(null);
        btnPayView = null;
    }
}
