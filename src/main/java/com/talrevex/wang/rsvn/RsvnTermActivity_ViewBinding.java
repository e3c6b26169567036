/*
 * Binds RsvnTermActivity's scroll view, content container, term text and agree button by id.
 * Clicks on the agree button go to privacyAgree through a debouncing listener. The agree button is
 * both a field and a click target, so it is looked up once and then cast to TextView for the
 * field. unbind clears all four fields, detaches the listener and throws if called a second time.
 */
package com.talrevex.wang.rsvn;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class RsvnTermActivity_ViewBinding implements Unbinder {
  private RsvnTermActivity target;

  /**
   * Same view as mRegisterPrivacyAgree, kept here so unbind can still detach its listener after
   * that field is cleared.
   */
  private View privacyAgreeView;

  public RsvnTermActivity_ViewBinding(final RsvnTermActivity target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.register_term_scroll, "field 'mScrollView'", NestedScrollView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.register_term_content_container, "field 'mContentContainer'", FrameLayout.class);
    target.mTermContent = Utils.findRequiredViewAsType(source, R.id.register_term_content, "field 'mTermContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_privacy_agree, "field 'mRegisterPrivacyAgree' and method 'privacyAgree'");
    target.mRegisterPrivacyAgree = Utils.castView(view, R.id.register_privacy_agree, "field 'mRegisterPrivacyAgree'", TextView.class);
    privacyAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyAgree();
      }
    });
  }

  @Override
  public void unbind() {
    RsvnTermActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mContentContainer = null;
    target.mTermContent = null;
    target.mRegisterPrivacyAgree = null;

    privacyAgreeView.setOnClickListener(null);
    privacyAgreeView = null;
  }
}
