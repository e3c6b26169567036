/*
 * Binds AddReceiptActivity's web view, navigation buttons and progress bar, and routes clicks on
 * the previous, next, reload and back buttons to the activity's webBack, webNext, webReload and
 * btnBack methods. The clicked views are kept in fields so unbind can remove their listeners after
 * nulling the activity's view fields; unbind may run only once.
 */
package com.talrevex.wang.receipt;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class AddReceiptActivity_ViewBinding implements Unbinder {
  private AddReceiptActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the three fields below.
   */
  private View webBackView;

  private View webNextView;

  private View webReloadView;

  private View btnBackView;

  public AddReceiptActivity_ViewBinding(final AddReceiptActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.web_previous, "field 'mWebBack' and method 'webBack'");
    target.mWebBack = Utils.castView(view, R.id.web_previous, "field 'mWebBack'", ImageView.class);
    webBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.web_next, "field 'mWebNext' and method 'webNext'");
    target.mWebNext = Utils.castView(view, R.id.web_next, "field 'mWebNext'", ImageView.class);
    webNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.web_reload, "field 'mWebReload' and method 'webReload'");
    target.mWebReload = Utils.castView(view, R.id.web_reload, "field 'mWebReload'", ImageView.class);
    webReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webReload();
      }
    });
    target.mWebLoadingLayout = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'mWebLoadingLayout'", ProgressBar.class);
    // The back button is wired only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    AddReceiptActivity target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mWebBack = null;
    target.mWebNext = null;
    target.mWebReload = null;
    target.mWebLoadingLayout = null;

    // Removing the listeners stops later clicks from reaching the activity after its fields were
    // cleared.
    webBackView.setOnClickListener(null);
    webBackView = null;
    webNextView.setOnClickListener(null);
    webNextView = null;
    webReloadView.setOnClickListener(null);
    webReloadView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
