/*
 * Butter Knife binding for TSWalletBindCardActivity. The constructor looks up the WebView and the
 * confirm button in the given root view and routes debounced clicks to btnOk. unbind nulls those
 * fields and removes the listener.
 */
package com.ixvovo.mmrmtswallet;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TSWalletBindCardActivity_ViewBinding implements Unbinder {
  private TSWalletBindCardActivity target;

  private View btnOkView;

  public TSWalletBindCardActivity_ViewBinding(final TSWalletBindCardActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'btnOk'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOk();
      }
    });
  }

  @Override
  public void unbind() {
    TSWalletBindCardActivity target = this.target;
    // Unbinding is allowed once; target is nulled next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
