/*
 * Binds the two views of EdmListActivity by id and clears them again when unbound.
 */
package com.ixvovo.mmrmedm;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

public class EdmListActivity_ViewBinding implements Unbinder {

  private EdmListActivity target;

  public EdmListActivity_ViewBinding(EdmListActivity target, View source) {
    this.target = target;

    // A required view that is missing or of the wrong type makes this throw instead of leaving the
    // field null.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mEdmPager = Utils.findRequiredViewAsType(source, R.id.edm_pager, "field 'mEdmPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EdmListActivity target = this.target;
    if (target == null) {
      // A second unbind is rejected, because target was set to null by the first.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIndicator = null;
    target.mEdmPager = null;
  }
}
