/*
 * Connects a CustomMemberLoginActivity to its layout: it assigns the required login form view to
 * mLoginForm and attaches debouncing click listeners on the register, forgot-password and upgrade
 * views that call the matching activity methods. Those three views are held so unbind can detach
 * their listeners. Unbind nulls the target first, so a second call throws.
 */
package com.talrevex.wang.member;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class CustomMemberLoginActivity_ViewBinding implements Unbinder {
private CustomMemberLoginActivity target;

  private View registerView;
  private View forgetPasswordView;
  private View upgradeView;

  public CustomMemberLoginActivity_ViewBinding(CustomMemberLoginActivity target, View source) {
    this.target = target;

    target.mLoginForm = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'mLoginForm'", FormView.class);
    View view;
    // findRequiredView throws when the id is absent from the source hierarchy, so all three ids
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.login_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_pwd, "method 'forgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_upgrade, "method 'upgradeClick'");
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upgradeClick();
      }
    });
  }

  @Override
  public void unbind() {
    CustomMemberLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginForm = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that calls back into the activity.
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;
  }
}
