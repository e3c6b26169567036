/*
 * Binds the root layout, image and title of one brand type cell into a
 * BrandFilterBrandTypeRecyclerViewAdapter.BrandViewHolder, and releases them on a single unbind
 * call.
 */
package com.talrevex.wang.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class BrandFilterBrandTypeRecyclerViewAdapter$BrandViewHolder_ViewBinding implements Unbinder {
    private BrandFilterBrandTypeRecyclerViewAdapter.BrandViewHolder target;

    public BrandFilterBrandTypeRecyclerViewAdapter$BrandViewHolder_ViewBinding(BrandFilterBrandTypeRecyclerViewAdapter.BrandViewHolder target, View source) {
        this.target = target;

        // Here root_layout must be a LinearLayout, unlike the category cell's RelativeLayout, as
        // it is looked up in the FunctionButton view the type adapter builds; a mismatch throws
        // when the holder is created.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BrandFilterBrandTypeRecyclerViewAdapter.BrandViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mImage = null;
        target.mTitle = null;
    }
}
