/*
 * Connects a CustomMemberHomeActivity to its layout. The constructor looks up required views in
 * the source hierarchy and assigns four of them to the activity's fields. It also attaches
 * debouncing click listeners that forward to memberPicClick or memberProfileClick. The three
 * clickable views are kept in fields so unbind can later detach their listeners and clear the
 * activity's fields. The binding works once only, and a second unbind throws.
 */
package com.talrevex.wang.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class CustomMemberHomeActivity_ViewBinding implements Unbinder {
private CustomMemberHomeActivity target;

  /**
   * These views are kept only so unbind can remove their listeners; the member name view is also
   * exposed to the activity as a field.
   */
  private View memberNameView;
  private View headerPicContainerView;
  private View memberProfileView;

  public CustomMemberHomeActivity_ViewBinding(CustomMemberHomeActivity target, View source) {
    this.target = target;

    target.mMemberHomeHeaderPic = Utils.findRequiredViewAsType(source, R.id.member_home_member_pic, "field 'mMemberHomeHeaderPic'", ImageView.class);
    target.mMemberHomeButtonsForm = Utils.findRequiredViewAsType(source, R.id.member_main_button_form, "field 'mMemberHomeButtonsForm'", FormView.class);
    View view;
    // The member name view is both a field and a click target, and it and the profile view below
    // both call memberProfileClick, so either tap reaches the same handler.
    view = Utils.findRequiredView(source, R.id.member_home_member_name, "field 'mMemberHomeHeaderMemberName' and method 'memberProfileClick'");
    target.mMemberHomeHeaderMemberName = Utils.castView(view, R.id.member_home_member_name, "field 'mMemberHomeHeaderMemberName'",TextView.class);
    memberNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.memberProfileClick();
      }
    });
    target.mNavRightContainer = Utils.findRequiredViewAsType(source, R.id.btn_right_container, "field 'mNavRightContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.header_pic_container, "method 'memberPicClick'");
    headerPicContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.memberPicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_home_member_profile, "method 'memberProfileClick'");
    memberProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.memberProfileClick();
      }
    });
  }

  @Override
  public void unbind() {
    CustomMemberHomeActivity target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws instead of
    // touching view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberHomeHeaderPic = null;
    target.mMemberHomeButtonsForm = null;
    target.mMemberHomeHeaderMemberName = null;
    target.mNavRightContainer = null;

    memberNameView.setOnClickListener(null);
    memberNameView = null;
    headerPicContainerView.setOnClickListener(null);
    headerPicContainerView = null;
    memberProfileView.setOnClickListener(null);
    memberProfileView = null;
  }
}
