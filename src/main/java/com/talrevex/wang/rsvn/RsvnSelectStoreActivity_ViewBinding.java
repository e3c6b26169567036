/*
 * Binds RsvnSelectStoreActivity's toolbar, list container and store-info form by view id when
 * constructed. It routes clicks on the select button to the activity's btn_select method through a
 * debouncing listener. unbind reverses all of this and may run only once.
 */
package com.talrevex.wang.rsvn;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class RsvnSelectStoreActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call is caught and
   * rejected.
   */
  private RsvnSelectStoreActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View selectButtonView;

  public RsvnSelectStoreActivity_ViewBinding(final RsvnSelectStoreActivity target, View source) {
    this.target = target;

    View view;
    target.mStoreListToolbar = Utils.findRequiredViewAsType(source, R.id.store_list_toolbar, "field 'mStoreListToolbar'", StoreListToolbar.class);
    target.mStoreListFragmentContainer = Utils.findRequiredViewAsType(source, R.id.store_list_fragment_container, "field 'mStoreListFragmentContainer'", FrameLayout.class);
    target.mStoreInfoForm = Utils.findRequiredViewAsType(source, R.id.store_info_form, "field 'mStoreInfoForm'", FormView.class);
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'btn_select'");
    selectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_select();
      }
    });
  }

  @Override
  public void unbind() {
    RsvnSelectStoreActivity target = this.target;
    // A null target means the fields were already cleared, so this stops before touching them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreListToolbar = null;
    target.mStoreListFragmentContainer = null;
    target.mStoreInfoForm = null;

    selectButtonView.setOnClickListener(null);
    selectButtonView = null;
  }
}
