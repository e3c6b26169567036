/*
 * Connects the three views of the service home layout to the activity's fields by id and clears
 * them again on unbind.
 */
package com.ixvovo.mmrmservice;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class ServiceHomeActivity_ViewBinding implements Unbinder {

  private ServiceHomeActivity target;

  public ServiceHomeActivity_ViewBinding(ServiceHomeActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type.
    target.mServiceHomeImage = Utils.findRequiredViewAsType(source, R.id.service_image, "field 'mServiceHomeImage'", ImageView.class);
    target.mServiceBottomButtons = Utils.findRequiredViewAsType(source, R.id.service_bottom_buttons, "field 'mServiceBottomButtons'", FormView.class);
    target.mServiceForm = Utils.findRequiredViewAsType(source, R.id.service_form, "field 'mServiceForm'", FormView.class);
  }

  @Override
  public void unbind() {
    ServiceHomeActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mServiceHomeImage = null;
    target.mServiceBottomButtons = null;
    target.mServiceForm = null;
  }
}
