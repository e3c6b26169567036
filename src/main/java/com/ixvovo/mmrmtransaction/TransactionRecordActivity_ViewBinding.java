/*
 * Wires the two FormView fields of TransactionRecordActivity to the views with the matching ids
 * inside source, and clears them again on unbind.
 */
package com.ixvovo.mmrmtransaction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class TransactionRecordActivity_ViewBinding implements Unbinder {
  private TransactionRecordActivity target;

  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target, View source) {
    this.target = target;

    target.mTxDetailForm = Utils.findRequiredViewAsType(source, R.id.tx_detail_form, "field 'mTxDetailForm'", FormView.class);
    target.mTxDetailEntries = Utils.findRequiredViewAsType(source, R.id.tx_detail_entries, "field 'mTxDetailEntries'", FormView.class);
  }

  @Override
  public void unbind() {
    TransactionRecordActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxDetailForm = null;
    target.mTxDetailEntries = null;
  }
}
