/*
 * Connects RecipeActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view by id, stores it in the activity, and routes clicks through
 * debouncing listeners. It keeps its own reference to each clickable view so that unbind can
 * detach those listeners later. unbind clears everything and can succeed only once.
 */
package com.talrevex.wang.recipe;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class RecipeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private RecipeActivity target;

  /**
   * Clickable views are kept so their listeners can be removed in unbind.
   */
  private View webPreviousView;

  private View webNextView;

  private View webReloadView;

  private View btnBackView;

  public RecipeActivity_ViewBinding(final RecipeActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // The required lookup throws if the id is missing from the layout, and the message names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.web_previous, "field 'mWebBack' and method 'webBack'");
    target.mWebBack = Utils.castView(view, R.id.web_previous, "field 'mWebBack'", ImageView.class);
    webPreviousView = view;
    // Repeat clicks that arrive before the debouncer re-enables itself are dropped, so a quick
    // double tap calls webBack once.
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
    // btn_back has only a click method and no field, so only its listener and view reference are
    // stored.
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
    RecipeActivity target = this.target;
    // A second call fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mWebBack = null;
    target.mWebNext = null;
    target.mWebReload = null;
    target.mWebLoadingLayout = null;

    // Removing the listeners means the views no longer hold the activity through them.
    webPreviousView.setOnClickListener(null);
    webPreviousView = null;
    webNextView.setOnClickListener(null);
    webNextView = null;
    webReloadView.setOnClickListener(null);
    webReloadView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
