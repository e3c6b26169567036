/*
 * Finds the required webview in the layout and stores it in WebContentActivity's field. unbind
 * clears that field and throws if called a second time.
 */
package com.ixvovo.mmrmbase;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebContentActivity_ViewBinding implements Unbinder {
    private WebContentActivity target;

    public WebContentActivity_ViewBinding(WebContentActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    }

    /**
     * Nulling target first makes any later unbind call fail with IllegalStateException.
     */
    @Override
    public void unbind() {
        WebContentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
