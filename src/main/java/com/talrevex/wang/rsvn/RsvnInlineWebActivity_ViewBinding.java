/*
 * Connects RsvnInlineWebActivity to its layout. Each annotated field is filled with the view of
 * the matching id. The previous, next and reload buttons get debounced click listeners that call
 * webBack, webNext and webReload. The clickable views are kept so that unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.talrevex.wang.rsvn;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class RsvnInlineWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private RsvnInlineWebActivity target;

  private View webBackView;
  private View webNextView;
  private View webReloadView;

  public RsvnInlineWebActivity_ViewBinding(RsvnInlineWebActivity target, View source) {
    this.target = target;

    // The required-lookup helpers fail when an id is absent or has another type, so a layout that
    // drops one of these views fails at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.web_previous, "field 'mWebBack' and method 'webBack'");
    target.mWebBack = Utils.castView(view, R.id.web_previous, "field 'mWebBack'", ImageView.class);
    webBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.webBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.web_next, "field 'mWebNext' and method 'webNext'");
    target.mWebNext = Utils.castView(view, R.id.web_next, "field 'mWebNext'", ImageView.class);
    webNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.webNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.web_reload, "field 'mWebReload' and method 'webReload'");
    target.mWebReload = Utils.castView(view, R.id.web_reload, "field 'mWebReload'", ImageView.class);
    webReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.webReload();
      }
    });
    target.mWebLoadingLayout = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'mWebLoadingLayout'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RsvnInlineWebActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mWebBack = null;
    target.mWebNext = null;
    target.mWebReload = null;
    target.mWebLoadingLayout = null;

    webBackView.setOnClickListener(null);
    webBackView = null;
    webNextView.setOnClickListener(null);
    webNextView = null;
    webReloadView.setOnClickListener(null);
    webReloadView = null;
  }
}
