/*
 * ButterKnife binding: the constructor finds the required FrameLayout and CMSPageToolbar by id and
 * stores them in the activity's fields, and unbind clears both fields.
 */
package com.ixvovo.mmrmcms;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StandardStyleCMSPageActivity_ViewBinding implements Unbinder {
  private StandardStyleCMSPageActivity target;

  public StandardStyleCMSPageActivity_ViewBinding(StandardStyleCMSPageActivity target,
      View source) {
    this.target = target;

    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mCmsPageToolbar = Utils.findRequiredViewAsType(source, R.id.cms_page_toolbar, "field 'mCmsPageToolbar'", CMSPageToolbar.class);
  }

  @Override
  public void unbind() {
    StandardStyleCMSPageActivity target = this.target;
    // Calling unbind a second time throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentContainer = null;
    target.mCmsPageToolbar = null;
  }
}
