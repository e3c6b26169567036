/*
 * Fills MyPointActivity's RecyclerView field by id, requiring the view to exist with that type,
 * and clears it on unbind. A second unbind throws IllegalStateException because target is set to
 * null on the first call.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyPointActivity_ViewBinding implements Unbinder {
  private MyPointActivity target;

  public MyPointActivity_ViewBinding(MyPointActivity target, View source) {
    this.target = target;

    target.mMyPointList = Utils.findRequiredViewAsType(source, R.id.my_point_list, "field 'mMyPointList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyPointList = null;
  }
}
