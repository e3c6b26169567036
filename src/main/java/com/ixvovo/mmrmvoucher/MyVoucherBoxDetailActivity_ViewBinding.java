/*
 * Connects MyVoucherBoxDetailActivity's fields and click handlers to its layout. The constructor
 * looks up each required view by id, casts it into the activity's field, and gives the clickable
 * views a DebouncingOnClickListener that calls the matching activity method. The clicked views are
 * also kept here so unbind can remove their listeners. unbind clears the activity's fields and
 * those listeners, and it works only once per binding.
 */
package com.ixvovo.mmrmvoucher;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyVoucherBoxDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private MyVoucherBoxDetailActivity target;

  private View viewWebNext;

  private View viewWebReload;

  private View viewBtnVoucherTransfer;

  private View viewWebPrevious;

  private View viewBtnBack;

  public MyVoucherBoxDetailActivity_ViewBinding(final MyVoucherBoxDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so
    // every listed view must exist.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.web_previous, "field 'mWebBack' and method 'webBack'");
    target.mWebBack = Utils.castView(view, R.id.web_previous, "field 'mWebBack'", ImageView.class);
    viewWebPrevious = view;
    // DebouncingOnClickListener drops clicks that come too quickly after another one, so a double
    // tap runs webBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.webBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.web_next, "field 'mWebNext' and method 'webNext'");
    target.mWebNext = Utils.castView(view, R.id.web_next, "field 'mWebNext'", ImageView.class);
    viewWebNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.webNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.web_reload, "field 'mWebReload' and method 'webReload'");
    target.mWebReload = Utils.castView(view, R.id.web_reload, "field 'mWebReload'", ImageView.class);
    viewWebReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.webReload();
      }
    });
    target.mWebLoadingLayout = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'mWebLoadingLayout'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_voucher_transfer, "field 'mBtnVoucherTransfer' and method 'btnVoucherTransfer'");
    target.mBtnVoucherTransfer = Utils.castView(view, R.id.btn_voucher_transfer, "field 'mBtnVoucherTransfer'", TextView.class);
    viewBtnVoucherTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnVoucherTransfer();
      }
    });
    // The back button has no field in the activity, only a click handler, so only the view is
    // kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnBack'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyVoucherBoxDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity keeps no reference to these views.
    target.mWebView = null;
    target.mWebBack = null;
    target.mWebNext = null;
    target.mWebReload = null;
    target.mWebLoadingLayout = null;
    target.mBtnVoucherTransfer = null;

    // Removes each click listener, which holds the activity, before dropping the view.
    viewWebPrevious.setOnClickListener(null);
    viewWebPrevious = null;
    viewWebNext.setOnClickListener(null);
    viewWebNext = null;
    viewWebReload.setOnClickListener(null);
    viewWebReload = null;
    viewBtnVoucherTransfer.setOnClickListener(null);
    viewBtnVoucherTransfer = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
