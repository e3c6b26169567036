/*
 * Binds the transaction row holder's icon, title, amount and key-value form from the record
 * layout, then clears all four on unbind so the holder keeps no views.
 */
package com.ixvovo.mmrmtransaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class TransactionHistoryRecyclerAdapter$TransactionHistoryViewHolder_ViewBinding implements Unbinder {
    private TransactionHistoryRecyclerAdapter.TransactionHistoryViewHolder target;

    public TransactionHistoryRecyclerAdapter$TransactionHistoryViewHolder_ViewBinding(TransactionHistoryRecyclerAdapter.TransactionHistoryViewHolder target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        // mTitle is taken from the layout's label view, so the record layout must contain it as a
        // TextView or binding throws.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.label, "field 'mTitle'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
        target.mKeyValueForm = Utils.findRequiredViewAsType(source, R.id.key_value_form, "field 'mKeyValueForm'", FormView.class);
    }

    @Override
    public void unbind() {
        TransactionHistoryRecyclerAdapter.TransactionHistoryViewHolder target = this.target;
        // Unbinding twice throws, since the first call nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIcon = null;
        target.mTitle = null;
        target.mAmount = null;
        target.mKeyValueForm = null;
    }
}
