/*
 * Wires the RecyclerView and SwipeRefreshLayout fields of TransactionSearchResultActivity to the
 * views with the matching ids inside source, and clears both on unbind.
 */
package com.ixvovo.mmrmtransaction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransactionSearchResultActivity_ViewBinding implements Unbinder {
  private TransactionSearchResultActivity target;

  public TransactionSearchResultActivity_ViewBinding(TransactionSearchResultActivity target,
      View source) {
    this.target = target;

    target.mTxSearchList = Utils.findRequiredViewAsType(source, R.id.tx_search_list, "field 'mTxSearchList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TransactionSearchResultActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxSearchList = null;
    target.mSwipeRefreshLayout = null;
  }
}
