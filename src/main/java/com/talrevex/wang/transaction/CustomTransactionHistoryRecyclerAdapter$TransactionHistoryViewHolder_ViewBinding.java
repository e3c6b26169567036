/*
 * Binds the seven views of one history row into its view holder's fields by id. unbind nulls each
 * field and detaches the holder.
 */
package com.talrevex.wang.transaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class CustomTransactionHistoryRecyclerAdapter$TransactionHistoryViewHolder_ViewBinding implements Unbinder {
  private CustomTransactionHistoryRecyclerAdapter.TransactionHistoryViewHolder target;

  public CustomTransactionHistoryRecyclerAdapter$TransactionHistoryViewHolder_ViewBinding(CustomTransactionHistoryRecyclerAdapter.TransactionHistoryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, when an id is missing from the inflated row
    // or has another view type. The row layout must therefore contain all seven ids with these
    // types.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", RelativeLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
    target.refund = Utils.findRequiredViewAsType(source, R.id.refund, "field 'refund'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomTransactionHistoryRecyclerAdapter.TransactionHistoryViewHolder target = this.target;
    // The holder reference is cleared before the fields, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.mIcon = null;
    target.mLabel = null;
    target.mAmount = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.refund = null;
  }
}
