/*
 * Wires a CustomPointRecordDialog to its views: the constructor looks up the header title, header
 * point and record form under the given source view and stores them in the dialog's fields, and
 * unbind clears those fields again.
 */
package com.talrevex.wang.point;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class CustomPointRecordDialog_ViewBinding implements Unbinder {
  private CustomPointRecordDialog target;

  public CustomPointRecordDialog_ViewBinding(CustomPointRecordDialog target, View source) {
    this.target = target;

    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mHeaderPoint = Utils.findRequiredViewAsType(source, R.id.header_point, "field 'mHeaderPoint'", TextView.class);
    target.mPointRecordForm = Utils.findRequiredViewAsType(source, R.id.content_point_record_form, "field 'mPointRecordForm'", FormView.class);
  }

  @Override
  public void unbind() {
    CustomPointRecordDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTitle = null;
    target.mHeaderPoint = null;
    target.mPointRecordForm = null;
  }
}
