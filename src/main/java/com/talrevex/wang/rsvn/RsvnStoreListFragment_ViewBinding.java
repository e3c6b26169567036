/*
 * Looks up the fragment's RecyclerView by id and assigns it to mStoreList when constructed; unbind
 * clears that field and throws if called a second time.
 */
package com.talrevex.wang.rsvn;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class RsvnStoreListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the binding cleared.
   */
  private RsvnStoreListFragment target;

  public RsvnStoreListFragment_ViewBinding(RsvnStoreListFragment target, View source) {
    this.target = target;

    target.mStoreList = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'mStoreList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RsvnStoreListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreList = null;
  }
}
