/*
 * Binds the layout's form_view to MyTicketPortalActivity.mFormView and clears that field again on
 * unbind.
 */
package com.talrevex.wang;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class MyTicketPortalActivity_ViewBinding implements Unbinder {
  private MyTicketPortalActivity target;

  public MyTicketPortalActivity_ViewBinding(MyTicketPortalActivity target, View source) {
    this.target = target;

    target.mFormView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mFormView'", FormView.class);
  }

  @Override
  public void unbind() {
    MyTicketPortalActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormView = null;
  }
}
