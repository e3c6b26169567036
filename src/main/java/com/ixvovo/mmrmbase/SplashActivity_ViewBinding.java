/*
 * Binds the splash layout's image and loading text into SplashActivity and routes debounced taps
 * on the image to reloadClick. unbind releases the view references and the click listener and can
 * run only once, throwing if called again.
 */
package com.ixvovo.mmrmbase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields have been nulled.
   */
  private View viewSplashImage;

  /**
   * Both lookups are required, so a layout missing either id fails here during binding rather than
   * later in the activity.
   */
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.splash_image, "field 'mSplashImage' and method 'reloadClick'");
    target.mSplashImage = Utils.castView(view, R.id.splash_image, "field 'mSplashImage'", ImageView.class);
    viewSplashImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadClick();
      }
    });
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashImage = null;
    target.mLoadingText = null;

    // Detached through the saved reference, so the anonymous listener no longer holds on to the
    // activity.
    viewSplashImage.setOnClickListener(null);
    viewSplashImage = null;
  }
}
