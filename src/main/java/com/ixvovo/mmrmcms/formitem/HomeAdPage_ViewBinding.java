/*
 * Wires the views of one ad page layout into the fields of a HomeAdPage and clears them again. The
 * constructor looks up each view by id in the given source view and stores it on the target.
 * unbind nulls the same fields, so the target must not use them after unbind. Each lookup fails at
 * construction if the id is missing or the view has another type, and the failure names the field.
 */
package com.ixvovo.mmrmcms.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmcms.R;

public class HomeAdPage_ViewBinding implements Unbinder {
    private HomeAdPage target;

    /**
     * source must be the inflated layout that holds all nine ids; the string passed with each id
     * only labels the field in the failure message.
     */
    public HomeAdPage_ViewBinding(HomeAdPage target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.mAdImageContainer = Utils.findRequiredViewAsType(source, R.id.ad_brand_image_container, "field 'mAdImageContainer'", MaskableFrameLayout.class);
        target.mAdImage = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'mAdImage'", ImageView.class);
        target.mAdDate = Utils.findRequiredViewAsType(source, R.id.ad_date, "field 'mAdDate'", TextView.class);
        target.mAdBrandImage = Utils.findRequiredViewAsType(source, R.id.ad_brand_image, "field 'mAdBrandImage'", ImageView.class);
        target.mAdTitle = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'mAdTitle'", TextView.class);
        target.mAdSubtitle = Utils.findRequiredViewAsType(source, R.id.ad_subtitle, "field 'mAdSubtitle'", TextView.class);
        target.mAdDescription = Utils.findRequiredViewAsType(source, R.id.ad_description, "field 'mAdDescription'", TextView.class);
        target.mAdDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.ad_description_container, "field 'mAdDescriptionContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeAdPage target = this.target;
        // A second unbind throws, because the first one sets the stored target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mAdImageContainer = null;
        target.mAdImage = null;
        target.mAdDate = null;
        target.mAdBrandImage = null;
        target.mAdTitle = null;
        target.mAdSubtitle = null;
        target.mAdDescription = null;
        target.mAdDescriptionContainer = null;
    }
}
