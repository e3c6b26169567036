/*
 * Binds the cover activity's nav bar, page toolbar and pager fields to views in its inflated
 * layout, and clears them again on unbind.
 */
package com.ixvovo.mmrmcms;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmcms.widget.DMPageCoverViewPager;

public class PictureStyleCMSPageCoverActivity_ViewBinding implements Unbinder {
    private PictureStyleCMSPageCoverActivity target;

    /**
     * Each lookup is required, so a view that is missing or of another type fails here rather than
     * leaving its field null.
     */
    public PictureStyleCMSPageCoverActivity_ViewBinding(PictureStyleCMSPageCoverActivity target, View view) {
        this.target = target;

        target.mNavBar = Utils.findRequiredViewAsType(view, R.id.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
        target.mCmsPageToolbar = Utils.findRequiredViewAsType(view, R.id.cms_page_toolbar, "field 'mCmsPageToolbar'", CMSPageToolbar.class);
        target.mDmImagePager = Utils.findRequiredViewAsType(view, R.id.dm_image_pager, "field 'mDmImagePager'", DMPageCoverViewPager.class);
    }

    @Override
    public void unbind() {
        PictureStyleCMSPageCoverActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavBar = null;
        target.mCmsPageToolbar = null;
        target.mDmImagePager = null;
    }
}
