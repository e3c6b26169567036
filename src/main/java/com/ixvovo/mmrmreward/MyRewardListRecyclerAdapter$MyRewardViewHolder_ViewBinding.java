/*
 * Fills the five view fields of MyRewardListRecyclerAdapter.MyRewardViewHolder from an inflated
 * row and nulls them in unbind. The holder's constructor reaches it through ButterKnife.bind.
 */
package com.ixvovo.mmrmreward;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class MyRewardListRecyclerAdapter$MyRewardViewHolder_ViewBinding implements Unbinder {
  private MyRewardListRecyclerAdapter.MyRewardViewHolder target;

  public MyRewardListRecyclerAdapter$MyRewardViewHolder_ViewBinding(MyRewardListRecyclerAdapter.MyRewardViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so the row layout must contain all five ids with these view types,
    // or binding throws with the field's name.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", CardView.class);
    target.mRewardTitle = Utils.findRequiredViewAsType(source, R.id.reward_title, "field 'mRewardTitle'", TextView.class);
    target.mRewardSubtitle = Utils.findRequiredViewAsType(source, R.id.reward_subtitle, "field 'mRewardSubtitle'", TextView.class);
    target.mRewardForm = Utils.findRequiredViewAsType(source, R.id.reward_form, "field 'mRewardForm'", FormView.class);
    target.mBtnRedeem = Utils.findRequiredViewAsType(source, R.id.btn_redeem, "field 'mBtnRedeem'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRewardListRecyclerAdapter.MyRewardViewHolder target = this.target;
    // Target is cleared before the fields, so unbinding twice throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mRewardTitle = null;
    target.mRewardSubtitle = null;
    target.mRewardForm = null;
    target.mBtnRedeem = null;
  }
}
