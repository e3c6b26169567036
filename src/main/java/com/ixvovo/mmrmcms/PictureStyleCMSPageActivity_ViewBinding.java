/*
 * Binds the content view and the bottom link button of PictureStyleCMSPageActivity from a root
 * view, and routes clicks on the button to bottomLinkBlockClick. The constructor looks up both
 * views by id and fails if either one is missing or has the wrong type. It also keeps the button
 * so that unbind can detach its listener. unbind nulls the activity's fields and the listener, and
 * a second call throws because the target was already cleared.
 */
package com.ixvovo.mmrmcms;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.ContentView;

public class PictureStyleCMSPageActivity_ViewBinding implements Unbinder {
    private PictureStyleCMSPageActivity target;

    private View bottomLinkBlockView;

    public PictureStyleCMSPageActivity_ViewBinding(final PictureStyleCMSPageActivity target, View source) {
        this.target = target;

        View view;
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", ContentView.class);
        view = Utils.findRequiredView(source, R.id.picture_style_cms_page_bottom_link_block, "field 'mBottomLinkBlock' and method 'bottomLinkBlockClick'");
        target.mBottomLinkBlock = Utils.castView(view, R.id.picture_style_cms_page_bottom_link_block, "field 'mBottomLinkBlock'", TextView.class);
        bottomLinkBlockView = view;
        // Butter Knife's debouncing listener ignores a second click that arrives before its reset
        // is posted.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomLinkBlockClick();
            }
        });
    }

    @Override
    public void unbind() {
        PictureStyleCMSPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
        target.mBottomLinkBlock = null;

        bottomLinkBlockView.setOnClickListener(null);
        bottomLinkBlockView = null;
    }
}
