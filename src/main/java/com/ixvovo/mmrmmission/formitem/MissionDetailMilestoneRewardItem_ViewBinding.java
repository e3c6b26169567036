/*
 * Fills the milestone reward item's status image, progress title and root layout fields with views
 * found by id in the source view, and nulls them on unbind. Each lookup is required, so the item's
 * layout must define all three ids with matching view types.
 */
package com.ixvovo.mmrmmission.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmission.R;

public class MissionDetailMilestoneRewardItem_ViewBinding implements Unbinder {
  private MissionDetailMilestoneRewardItem target;

  public MissionDetailMilestoneRewardItem_ViewBinding(MissionDetailMilestoneRewardItem target,
      View source) {
    this.target = target;

    target.mRedeemStatusImage = Utils.findRequiredViewAsType(source, R.id.redeem_status_image, "field 'mRedeemStatusImage'", ImageView.class);
    target.mProgressTitle = Utils.findRequiredViewAsType(source, R.id.progress_title, "field 'mProgressTitle'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MissionDetailMilestoneRewardItem target = this.target;
    // The target is cleared before the fields are, so any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRedeemStatusImage = null;
    target.mProgressTitle = null;
    target.mRootLayout = null;
  }
}
