/*
 * Connects MyVoucherOrderHistoryActivity to its layout: the constructor looks up the refresh
 * container and the list by id and assigns them to the activity's fields, failing if either is
 * missing or of another type. unbind clears those fields and the stored activity, and throws if
 * called a second time.
 */
package com.ixvovo.mmrmvoucher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyVoucherOrderHistoryActivity_ViewBinding implements Unbinder {
    private MyVoucherOrderHistoryActivity target;

    public MyVoucherOrderHistoryActivity_ViewBinding(MyVoucherOrderHistoryActivity target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mOrderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'mOrderList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyVoucherOrderHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mOrderList = null;
    }
}
