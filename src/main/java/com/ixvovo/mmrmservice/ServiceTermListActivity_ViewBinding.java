/*
 * Binds the term form view to the activity field by id and clears it on unbind; the lookup fails
 * at once if the view is missing or not a FormView. A repeated unbind throws because target is
 * cleared first.
 */
package com.ixvovo.mmrmservice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class ServiceTermListActivity_ViewBinding implements Unbinder {

  private ServiceTermListActivity target;

  public ServiceTermListActivity_ViewBinding(ServiceTermListActivity target, View source) {
    this.target = target;

    target.mServiceTermForm = Utils.findRequiredViewAsType(source, R.id.service_term_form, "field 'mServiceTermForm'", FormView.class);
  }

  @Override
  public void unbind() {
    ServiceTermListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mServiceTermForm = null;
  }
}
