/*
 * ButterKnife binding: the constructor finds the required RecyclerView by id and stores it in the
 * activity's field, and unbind clears that field.
 */
package com.ixvovo.mmrmcms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SimpleStyleCMSPageListActivity_ViewBinding implements Unbinder {
  private SimpleStyleCMSPageListActivity target;

  public SimpleStyleCMSPageListActivity_ViewBinding(SimpleStyleCMSPageListActivity target,
      View source) {
    this.target = target;

    target.mSimpleCmsPageList = Utils.findRequiredViewAsType(source, R.id.simple_cms_page_list, "field 'mSimpleCmsPageList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimpleStyleCMSPageListActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleCmsPageList = null;
  }
}
