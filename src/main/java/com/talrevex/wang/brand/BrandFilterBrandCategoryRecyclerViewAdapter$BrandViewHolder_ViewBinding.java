/*
 * Assigns the root layout, image and title views of one brand category cell to a
 * BrandFilterBrandCategoryRecyclerViewAdapter.BrandViewHolder, and nulls them in unbind, which may
 * run only once. The holder's ButterKnife.bind call creates this object.
 */
package com.talrevex.wang.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class BrandFilterBrandCategoryRecyclerViewAdapter$BrandViewHolder_ViewBinding implements Unbinder {
    private BrandFilterBrandCategoryRecyclerViewAdapter.BrandViewHolder target;

    public BrandFilterBrandCategoryRecyclerViewAdapter$BrandViewHolder_ViewBinding(BrandFilterBrandCategoryRecyclerViewAdapter.BrandViewHolder target, View source) {
        this.target = target;

        // These ids are looked up in the CustomFunctionButton view the adapter builds, whose
        // root_layout must be a RelativeLayout; a missing id or another type throws when the
        // holder is created.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BrandFilterBrandCategoryRecyclerViewAdapter.BrandViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mImage = null;
        target.mTitle = null;
    }
}
