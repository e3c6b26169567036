/*
 * Binds the detail row holder by looking up each of its five views by resource id inside the
 * inflated item view, casting each to its widget type and storing it in the holder's fields. The
 * constructor needs every id to be present, because findRequiredViewAsType throws when a view is
 * missing. The unbind method reverses this by clearing the same fields and dropping the holder
 * reference.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class MyPointDetailRecyclerAdapter$PointDetailViewHolder_ViewBinding implements Unbinder
{
  private MyPointDetailRecyclerAdapter.PointDetailViewHolder target;
  
  public MyPointDetailRecyclerAdapter$PointDetailViewHolder_ViewBinding(MyPointDetailRecyclerAdapter.PointDetailViewHolder holder, View view)
  {
    target = holder;
    holder.mRootLayout = ((RelativeLayout)Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class));
    holder.mIcon = ((ImageView)Utils.findRequiredViewAsType(view, R.id.icon, "field 'mIcon'", ImageView.class));
    holder.mTitle = ((TextView)Utils.findRequiredViewAsType(view, R.id.label, "field 'mTitle'", TextView.class));
    holder.mAmount = ((TextView)Utils.findRequiredViewAsType(view, R.id.amount, "field 'mAmount'", TextView.class));
    holder.mKeyValueForm = ((FormView)Utils.findRequiredViewAsType(view, R.id.key_value_form, "field 'mKeyValueForm'", FormView.class));
  }
  
  @Override
  public void unbind()
  {
    MyPointDetailRecyclerAdapter.PointDetailViewHolder holder = target;
    if (holder == null) {
      // A second unbind finds target already null and throws, so each binding is cleared at most
      // once.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any later unbind fail the check above.
    target = null;
    holder.mRootLayout = null;
    holder.mIcon = null;
    holder.mTitle = null;
    holder.mAmount = null;
    holder.mKeyValueForm = null;
  }
}
