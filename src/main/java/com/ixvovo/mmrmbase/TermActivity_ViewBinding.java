/*
 * Binds TermActivity's scroll view, content container, WebView, agree button and header from the
 * layout. Debounced taps on the agree button go to privacyAgree. Every lookup is required, so a
 * layout missing any of these ids fails during binding. unbind nulls all five fields and removes
 * the listener, and throws if the bindings were already cleared.
 */
package com.ixvovo.mmrmbase;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TermActivity_ViewBinding implements Unbinder {
  private TermActivity target;

  /**
   * Held apart from the target's field so the listener can still be removed after that field is
   * nulled.
   */
  private View viewPrivacyAgree;

  public TermActivity_ViewBinding(final TermActivity target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.register_term_scroll, "field 'mScrollView'", NestedScrollView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.register_term_content_container, "field 'mContentContainer'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.register_term_content, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.register_privacy_agree, "field 'mRegisterPrivacyAgree' and method 'privacyAgree'");
    target.mRegisterPrivacyAgree = Utils.castView(view, R.id.register_privacy_agree, "field 'mRegisterPrivacyAgree'", TextView.class);
    viewPrivacyAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacyAgree();
      }
    });
    target.mTermHeader = Utils.findRequiredViewAsType(source, R.id.term_header, "field 'mTermHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    TermActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mContentContainer = null;
    target.mWebView = null;
    target.mRegisterPrivacyAgree = null;
    target.mTermHeader = null;

    // Removed after the fields are nulled, via the saved reference, so the anonymous listener no
    // longer keeps the activity reachable.
    viewPrivacyAgree.setOnClickListener(null);
    viewPrivacyAgree = null;
  }
}
