/*
 * Binds the root layout and achievement image of MyAchievementRecyclerAdapter.ListViewHolder by id
 * at construction, and sets both fields back to null on unbind.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmission.R;

public class MyAchievementRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private MyAchievementRecyclerAdapter.ListViewHolder target;

  public MyAchievementRecyclerAdapter$ListViewHolder_ViewBinding(
      MyAchievementRecyclerAdapter.ListViewHolder target, View source) {
    this.target = target;

    // The lookups throw if root_layout or achievement_image is missing or is not of the requested
    // class.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mAchievementImage = Utils.findRequiredViewAsType(source, R.id.achievement_image, "field 'mAchievementImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyAchievementRecyclerAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check above catch a second unbind.
    this.target = null;

    target.mRootLayout = null;
    target.mAchievementImage = null;
  }
}
