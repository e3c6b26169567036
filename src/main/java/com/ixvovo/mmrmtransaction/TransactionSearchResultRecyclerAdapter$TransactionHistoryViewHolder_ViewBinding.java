/*
 * Looks up the four views of a transaction row (icon, title, amount and key-value form) by
 * resource id, casts each to its expected type and stores it in the holder's fields. unbind
 * releases all four references and can succeed only once.
 */
package com.ixvovo.mmrmtransaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class TransactionSearchResultRecyclerAdapter$TransactionHistoryViewHolder_ViewBinding implements Unbinder {
  private TransactionSearchResultRecyclerAdapter.TransactionHistoryViewHolder target;

  public TransactionSearchResultRecyclerAdapter$TransactionHistoryViewHolder_ViewBinding(
      TransactionSearchResultRecyclerAdapter.TransactionHistoryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the row layout or the view has
    // another type, and the quoted field name appears in that error.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.label, "field 'mTitle'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mKeyValueForm = Utils.findRequiredViewAsType(source, R.id.key_value_form, "field 'mKeyValueForm'", FormView.class);
  }

  @Override
  public void unbind() {
    TransactionSearchResultRecyclerAdapter.TransactionHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the exception above.
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mAmount = null;
    target.mKeyValueForm = null;
  }
}
