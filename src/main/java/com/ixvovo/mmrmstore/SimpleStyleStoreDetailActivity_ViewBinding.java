/*
 * Binds SimpleStyleStoreDetailActivity's mContentView and mBottomButtonsContainer to required
 * views in the inflated layout. unbind nulls both fields and its own target, so a second unbind
 * throws IllegalStateException.
 */
package com.ixvovo.mmrmstore;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmaformview.FormView;

public class SimpleStyleStoreDetailActivity_ViewBinding implements Unbinder {

    private SimpleStyleStoreDetailActivity target;

    public SimpleStyleStoreDetailActivity_ViewBinding(SimpleStyleStoreDetailActivity simpleStyleStoreDetailActivity, View source) {
        this.target = simpleStyleStoreDetailActivity;
        // Throws if the id is missing or the view is not a ContentView. The same check applies to
        // the FormView below.
        simpleStyleStoreDetailActivity.mContentView = Utils.findRequiredViewAsType(source, R.id.store_content_view, "field 'mContentView'", ContentView.class);
        simpleStyleStoreDetailActivity.mBottomButtonsContainer = Utils.findRequiredViewAsType(source, R.id.bottom_buttons_bar, "field 'mBottomButtonsContainer'", FormView.class);
    }

    @Override
    public void unbind() {
        SimpleStyleStoreDetailActivity simpleStyleStoreDetailActivity = this.target;
        if (simpleStyleStoreDetailActivity != null) {
            // Clearing target before the fields is what makes a repeated unbind fail instead of
            // running twice.
            this.target = null;
            simpleStyleStoreDetailActivity.mContentView = null;
            simpleStyleStoreDetailActivity.mBottomButtonsContainer = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
