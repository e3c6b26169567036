/*
 * Binds the five views of a point-record row to the fields of its holder, and clears them again on
 * unbind. The constructor looks up each id under the given source view. Each lookup must find a
 * view of the declared type. unbind can run only once per binding.
 */
package com.talrevex.wang.point;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class CustomMyPointRecyclerAdapter$PointDetailViewHolder_ViewBinding implements Unbinder {
  private CustomMyPointRecyclerAdapter.PointDetailViewHolder target;

  public CustomMyPointRecyclerAdapter$PointDetailViewHolder_ViewBinding(CustomMyPointRecyclerAdapter.PointDetailViewHolder target, View source) {
    this.target = target;

    // The lookup fails if the id is absent under source or the view has another type. The quoted
    // field name identifies the field in that failure message.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.label, "field 'mTitle'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mKeyValueForm = Utils.findRequiredViewAsType(source, R.id.key_value_form, "field 'mKeyValueForm'", FormView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and this.target is nulled before the fields are cleared. A second call
    // therefore reaches the null check and throws instead of clearing twice.
    CustomMyPointRecyclerAdapter.PointDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mIcon = null;
    target.mTitle = null;
    target.mAmount = null;
    target.mKeyValueForm = null;
  }
}
