/*
 * Fills the usage-list holder's date text and FormView from the item view by resource id, and
 * nulls both on unbind. A missing or mistyped id throws during construction, and a second unbind
 * call throws as well.
 */
package com.ixvovo.mmrmvoucher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmvoucher.R;
import com.ixvovo.wmaformview.FormView;

public class MyVoucherUsageRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private MyVoucherUsageRecyclerAdapter.ListViewHolder target;

    public MyVoucherUsageRecyclerAdapter$ListViewHolder_ViewBinding(MyVoucherUsageRecyclerAdapter.ListViewHolder target, View source) {
        this.target = target;
        target.mRedeemDatetime = Utils.findRequiredViewAsType(source, R.id.redeem_datetime, "field 'mRedeemDatetime'", TextView.class);
        target.mMetaFormView = Utils.findRequiredViewAsType(source, R.id.meta, "field 'mMetaFormView'", FormView.class);
    }

    @Override
    public void unbind() {
        MyVoucherUsageRecyclerAdapter.ListViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first means any repeat unbind call takes the throwing branch.
            this.target = null;
            target.mRedeemDatetime = null;
            target.mMetaFormView = null;
        }
    }
}
