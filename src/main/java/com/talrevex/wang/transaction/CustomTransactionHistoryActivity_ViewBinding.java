/*
 * Binds the history screen's list and refresh layout from the source view into the activity's
 * fields by id. unbind clears both fields and detaches the activity.
 */
package com.talrevex.wang.transaction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class CustomTransactionHistoryActivity_ViewBinding implements Unbinder {
  private CustomTransactionHistoryActivity target;

  public CustomTransactionHistoryActivity_ViewBinding(CustomTransactionHistoryActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or has another view
    // type.
    target.mTxList = Utils.findRequiredViewAsType(source, R.id.tx_list, "field 'mTxList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomTransactionHistoryActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxList = null;
    target.mSwipeRefreshLayout = null;
  }
}
