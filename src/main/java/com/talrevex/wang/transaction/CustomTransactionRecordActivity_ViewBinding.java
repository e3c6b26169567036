/*
 * Binds CustomTransactionRecordActivity's two FormView fields to the views with ids tx_detail_form
 * and tx_detail_entries under source; a missing or wrongly typed view throws. unbind nulls both
 * fields and drops the target.
 */
package com.talrevex.wang.transaction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class CustomTransactionRecordActivity_ViewBinding implements Unbinder {
  private CustomTransactionRecordActivity target;

  public CustomTransactionRecordActivity_ViewBinding(CustomTransactionRecordActivity target,
      View source) {
    this.target = target;

    target.mTxDetailForm = Utils.findRequiredViewAsType(source, R.id.tx_detail_form, "field 'mTxDetailForm'", FormView.class);
    target.mTxDetailEntries = Utils.findRequiredViewAsType(source, R.id.tx_detail_entries, "field 'mTxDetailEntries'", FormView.class);
  }

  @Override
  public void unbind() {
    CustomTransactionRecordActivity target = this.target;
    // The target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxDetailForm = null;
    target.mTxDetailEntries = null;
  }
}
