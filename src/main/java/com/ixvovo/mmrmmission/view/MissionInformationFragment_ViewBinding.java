/*
 * Binds MissionInformationFragment's single WebView field to its layout and clears it on unbind.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmission.R;

public class MissionInformationFragment_ViewBinding implements Unbinder {
  private MissionInformationFragment target;

  public MissionInformationFragment_ViewBinding(MissionInformationFragment target, View source) {
    this.target = target;

    // The view is required; a missing or mistyped mission_content view fails here.
    target.mMissionContent = Utils.findRequiredViewAsType(source, R.id.mission_content, "field 'mMissionContent'", WebView.class);
  }

  @Override
  public void unbind() {
    MissionInformationFragment target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMissionContent = null;
  }
}
