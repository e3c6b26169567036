/*
 * Binds the seven views of a point list row to the holder's fields by resource id, casting each
 * one to ImageView, TextView or RelativeLayout as declared. findRequiredViewAsType throws when the
 * item layout lacks one of the ids, so the layout and the fields must match. Unbind clears all
 * seven fields and the holder reference, so the holder must not touch its views afterwards.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyPointRecyclerViewAdapter$MyPointViewHolder_ViewBinding implements Unbinder
{
  private MyPointRecyclerViewAdapter.MyPointViewHolder target;
  
  public MyPointRecyclerViewAdapter$MyPointViewHolder_ViewBinding(MyPointRecyclerViewAdapter.MyPointViewHolder holder, View view)
  {
    target = holder;
    holder.mNext = ((ImageView)Utils.findRequiredViewAsType(view, R.id.next, "field 'mNext'", ImageView.class));
    holder.mPointImage = ((ImageView)Utils.findRequiredViewAsType(view, R.id.point_image, "field 'mPointImage'", ImageView.class));
    holder.mTitle = ((TextView)Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class));
    holder.mPoint = ((TextView)Utils.findRequiredViewAsType(view, R.id.point, "field 'mPoint'", TextView.class));
    holder.mPointUnit = ((TextView)Utils.findRequiredViewAsType(view, R.id.point_unit, "field 'mPointUnit'", TextView.class));
    holder.mDescription = ((TextView)Utils.findRequiredViewAsType(view, R.id.description, "field 'mDescription'", TextView.class));
    holder.mRootLayout = ((RelativeLayout)Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class));
  }
  
  @Override
  public void unbind()
  {
    MyPointRecyclerViewAdapter.MyPointViewHolder holder = target;
    if (holder == null) {
      // Thrown on a repeated unbind, since the first call already set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first means a second call cannot clear the fields again.
    target = null;
    holder.mNext = null;
    holder.mPointImage = null;
    holder.mTitle = null;
    holder.mPoint = null;
    holder.mPointUnit = null;
    holder.mDescription = null;
    holder.mRootLayout = null;
  }
}
