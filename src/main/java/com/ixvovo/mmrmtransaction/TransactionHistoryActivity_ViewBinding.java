/*
 * Connects TransactionHistoryActivity to its list and swipe-refresh views found under the given
 * layout root, and clears those references on unbind.
 */
package com.ixvovo.mmrmtransaction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransactionHistoryActivity_ViewBinding implements Unbinder {
    private TransactionHistoryActivity target;

    public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, naming the
        // quoted field in the message.
        target.mTxList = Utils.findRequiredViewAsType(source, R.id.tx_list, "field 'mTxList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TransactionHistoryActivity target = this.target;
        // A second unbind throws, because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTxList = null;
        target.mSwipeRefreshLayout = null;
    }
}
