/*
 * Binds the record popup's header title, header point and record form views to the dialog's fields
 * by resource id. Unbind clears them, and a missing id throws during construction.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class PointRecordDialog_ViewBinding implements Unbinder
{
  private PointRecordDialog target;
  
  public PointRecordDialog_ViewBinding(PointRecordDialog dialog, View view)
  {
    target = dialog;
    dialog.mHeaderTitle = ((TextView)Utils.findRequiredViewAsType(view, R.id.header_title, "field 'mHeaderTitle'", TextView.class));
    dialog.mHeaderPoint = ((TextView)Utils.findRequiredViewAsType(view, R.id.header_point, "field 'mHeaderPoint'", TextView.class));
    dialog.mPointRecordForm = ((FormView)Utils.findRequiredViewAsType(view, R.id.content_point_record_form, "field 'mPointRecordForm'", FormView.class));
  }
  
  @Override
  public void unbind()
  {
    PointRecordDialog dialog = target;
    if (dialog == null) {
      // Thrown when unbind runs a second time on the same binding.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind fail the null check.
    target = null;
    dialog.mHeaderTitle = null;
    dialog.mHeaderPoint = null;
    dialog.mPointRecordForm = null;
  }
}
