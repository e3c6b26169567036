/*
 * Connects MyVoucherUsageActivity to its layout: the constructor assigns the refresh container and
 * usage list found by id, failing if either is missing or of another type. unbind clears both
 * fields and the stored activity, and a second call throws.
 */
package com.ixvovo.mmrmvoucher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyVoucherUsageActivity_ViewBinding implements Unbinder {
    private MyVoucherUsageActivity target;


    public MyVoucherUsageActivity_ViewBinding(MyVoucherUsageActivity target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mUsageHistory = Utils.findRequiredViewAsType(source, R.id.usage_history, "field 'mUsageHistory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyVoucherUsageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mUsageHistory = null;
    }
}
