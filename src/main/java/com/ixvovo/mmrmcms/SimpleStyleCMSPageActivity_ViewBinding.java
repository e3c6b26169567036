/*
 * Binds the simple page activity's WebView field from its inflated layout and clears it on unbind.
 */
package com.ixvovo.mmrmcms;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SimpleStyleCMSPageActivity_ViewBinding implements Unbinder {
    private SimpleStyleCMSPageActivity target;

    public SimpleStyleCMSPageActivity_ViewBinding(SimpleStyleCMSPageActivity target, View view) {
        this.target = target;

        // Required lookup: a missing view, or a view that is not a WebView, fails here instead of
        // leaving the field null.
        target.mSimpleCmsPageContent = Utils.findRequiredViewAsType(view, R.id.simple_cms_page_content, "field 'mSimpleCmsPageContent'", WebView.class);
    }

    @Override
    public void unbind() {
        SimpleStyleCMSPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSimpleCmsPageContent = null;
    }
}
