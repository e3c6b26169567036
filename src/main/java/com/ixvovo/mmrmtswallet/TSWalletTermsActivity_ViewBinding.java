/*
 * Binds the terms activity's views by id into its fields and sends clicks on the agree view to
 * privacyAgree. unbind reverses this. Each lookup throws if the view is missing or has the wrong
 * type, and a second unbind throws.
 */
package com.ixvovo.mmrmtswallet;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TSWalletTermsActivity_ViewBinding implements Unbinder {
  private TSWalletTermsActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View viewPrivacyAgree;

  public TSWalletTermsActivity_ViewBinding(final TSWalletTermsActivity target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.tswallet_term_scroll, "field 'mScrollView'", NestedScrollView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.tswallet_term_content_container, "field 'mContentContainer'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.tswallet_term_content, "field 'mWebView'", WebView.class);
    // The agree view is looked up once, then used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.tswallet_privacy_agree, "field 'mTSWalletPrivacyAgree' and method 'privacyAgree'");
    target.mTSWalletPrivacyAgree = Utils.castView(view, R.id.tswallet_privacy_agree, "field 'mTSWalletPrivacyAgree'", TextView.class);
    viewPrivacyAgree = view;
    // The debouncing listener ignores a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacyAgree();
      }
    });
  }

  @Override
  public void unbind() {
    TSWalletTermsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call fails the null check above.
    this.target = null;

    target.mScrollView = null;
    target.mContentContainer = null;
    target.mWebView = null;
    target.mTSWalletPrivacyAgree = null;

    viewPrivacyAgree.setOnClickListener(null);
    viewPrivacyAgree = null;
  }
}
