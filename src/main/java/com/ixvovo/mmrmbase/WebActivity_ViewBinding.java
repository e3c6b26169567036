/*
 * Connects WebActivity's annotated fields and click methods to views in the inflated layout. The
 * constructor finds each required view, stores it in the matching field of the target and attaches
 * a DebouncingOnClickListener that forwards clicks to webBack, webNext, webReload or btnBack.
 * unbind reverses this: it nulls the fields and removes the four listeners.
 */
package com.ixvovo.mmrmbase;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a second unbind call is detected.
     */
    private WebActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners; btnBackView has no
     * matching field in the activity.
     */
    private View webBackView;
    private View webNextView;
    private View webReloadView;
    private View btnBackView;

    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        // Each findRequired call throws if the layout lacks the id, and the text names the field
        // or method for that error.
        view = Utils.findRequiredView(source, R.id.web_previous, "field 'mWebBack' and method 'webBack'");
        target.mWebBack = Utils.castView(view, R.id.web_previous, "field 'mWebBack'", ImageView.class);
        webBackView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a fast double tap runs the method once.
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
        target.mWebToolbar = Utils.findRequiredViewAsType(source, R.id.web_status_container, "field 'mWebToolbar'", RelativeLayout.class);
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
        WebActivity target = this.target;
        // A second call throws instead of clearing already-null fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mWebBack = null;
        target.mWebNext = null;
        target.mWebReload = null;
        target.mWebLoadingLayout = null;
        target.mWebToolbar = null;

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
