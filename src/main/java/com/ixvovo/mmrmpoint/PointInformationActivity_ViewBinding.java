/*
 * Binds the point information screen's icon, label, meta form and WebView to the activity's fields
 * by resource id. Construction throws if any of those ids is missing from the layout, and unbind
 * clears all four fields.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class PointInformationActivity_ViewBinding implements Unbinder
{
  private PointInformationActivity target;
  
  public PointInformationActivity_ViewBinding(PointInformationActivity activity, View view)
  {
    target = activity;
    activity.mIcon = ((ImageView)Utils.findRequiredViewAsType(view, R.id.icon, "field 'mIcon'", ImageView.class));
    activity.mLabel = ((TextView)Utils.findRequiredViewAsType(view, R.id.label, "field 'mLabel'", TextView.class));
    activity.mPointInfoMeta = ((FormView)Utils.findRequiredViewAsType(view, R.id.point_info_meta, "field 'mPointInfoMeta'", FormView.class));
    activity.mWebView = ((WebView)Utils.findRequiredViewAsType(view, R.id.web_view, "field 'mWebView'", WebView.class));
  }
  
  @Override
  public void unbind()
  {
    PointInformationActivity activity = target;
    if (activity == null) {
      // A repeated unbind fails here because target was nulled by the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    activity.mIcon = null;
    activity.mLabel = null;
    activity.mPointInfoMeta = null;
    activity.mWebView = null;
  }
}
