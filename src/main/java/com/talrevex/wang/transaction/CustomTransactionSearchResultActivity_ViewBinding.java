/*
 * Binds CustomTransactionSearchResultActivity's list and swipe refresh layout fields to the views
 * with ids tx_list and swipe_refresh_layout under source; a missing or wrongly typed view throws.
 * unbind nulls both fields and drops the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.talrevex.wang.transaction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class CustomTransactionSearchResultActivity_ViewBinding implements Unbinder {
  private CustomTransactionSearchResultActivity target;

  public CustomTransactionSearchResultActivity_ViewBinding(
      CustomTransactionSearchResultActivity target, View source) {
    this.target = target;

    target.mTxList = Utils.findRequiredViewAsType(source, R.id.tx_list, "field 'mTxList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomTransactionSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxList = null;
    target.mSwipeRefreshLayout = null;
  }
}
