/*
 * Looks up the indicator and pager of CustomEDMListActivity by resource id from a root view,
 * assigns them to its fields, and nulls them again in unbind.
 */
package com.talrevex.wang.edm;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

import me.relex.circleindicator.CircleIndicator;

public class CustomEDMListActivity_ViewBinding implements Unbinder {
  private CustomEDMListActivity target;

  public CustomEDMListActivity_ViewBinding(CustomEDMListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type, naming
    // the field in its message.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mEdmPager = Utils.findRequiredViewAsType(source, R.id.edm_pager, "field 'mEdmPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CustomEDMListActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mEdmPager = null;
  }
}
