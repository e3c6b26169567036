/*
 * Binds the walkthrough pager and its circle indicator into WalkthroughActivity. No click handlers
 * are set, so unbind only clears the two fields, and a second unbind throws.
 */
package com.ixvovo.mmrmbase;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

public class WalkthroughActivity_ViewBinding implements Unbinder {
  private WalkthroughActivity target;

  /**
   * Both views are required lookups, so binding fails at once if the layout lacks either id.
   */
  public WalkthroughActivity_ViewBinding(WalkthroughActivity target, View source) {
    this.target = target;

    target.wallthroughViewPager = Utils.findRequiredViewAsType(source, R.id.wallthrough_view_pager, "field 'wallthroughViewPager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pagerIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    WalkthroughActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wallthroughViewPager = null;
    target.pagerIndicator = null;
  }
}
