/*
 * Connects a RecommendStoreActivity to its inflated layout. The constructor looks up four required
 * views by id and stores them in the activity's fields. It also attaches debounced click listeners
 * to the choose and cancel views, which forward to viewChooseClick and viewCancelClick. unbind
 * undoes all of this, and a second call throws.
 */
package com.ixvovo.mmrmstore;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;

public class RecommendStoreActivity_ViewBinding implements Unbinder {

    private RecommendStoreActivity target;

    /**
     * Kept so that unbind can detach this view's listener and drop the reference.
     */
    private View cancelView;

    private View chooseView;

    public RecommendStoreActivity_ViewBinding(final RecommendStoreActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.mStoreListToolbar = Utils.findRequiredViewAsType(source, R.id.store_list_toolbar, "field 'mStoreListToolbar'", StoreListToolbar.class);
        target.mStoreListFragmentContainer = Utils.findRequiredViewAsType(source, R.id.store_list_fragment_container, "field 'mStoreListFragmentContainer'", FrameLayout.class);
        target.mStoreInfoForm = Utils.findRequiredViewAsType(source, R.id.store_info_form, "field 'mStoreInfoForm'", FormView.class);
        target.mBottomAction = Utils.findRequiredViewAsType(source, R.id.bottom_action, "field 'mBottomAction'", LinearLayout.class);
        (this.chooseView = Utils.findRequiredView(source, R.id.choose, "method 'viewChooseClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                // The debouncing listener collapses rapid repeated taps, so viewChooseClick is not
                // run twice for one burst of taps.
                target.viewChooseClick();
            }
        });
        (this.cancelView = Utils.findRequiredView(source, R.id.cancel, "method 'viewCancelClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                target.viewCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        RecommendStoreActivity recommendStoreActivity = this.target;
        if (recommendStoreActivity != null) {
            // target is nulled first, so a later unbind finds null and reaches the
            // IllegalStateException instead of clearing a second time.
            this.target = null;
            recommendStoreActivity.mStoreListToolbar = null;
            recommendStoreActivity.mStoreListFragmentContainer = null;
            recommendStoreActivity.mStoreInfoForm = null;
            recommendStoreActivity.mBottomAction = null;
            this.chooseView.setOnClickListener(null);
            this.chooseView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
