/*
 * Binds the page-list activity's grid field to its RecyclerView in the inflated layout, and clears
 * it on unbind.
 */
package com.ixvovo.mmrmcms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PictureStyleCMSPageListActivity_ViewBinding implements Unbinder {
    private PictureStyleCMSPageListActivity target;

    public PictureStyleCMSPageListActivity_ViewBinding(PictureStyleCMSPageListActivity target, View view) {
        this.target = target;

        target.mPictureStyleCmsPageList = Utils.findRequiredViewAsType(view, R.id.picture_style_cms_page_list, "field 'mPictureStyleCmsPageList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PictureStyleCMSPageListActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPictureStyleCmsPageList = null;
    }
}
