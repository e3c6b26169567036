/*
 * Binder that ButterKnife.bind uses for BarcodeView: the constructor looks up the five views by id
 * in source and stores them in the item's package-visible fields, and unbind clears them again.
 * Each lookup fails with an exception if the id is missing or the view has another type.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;

@SuppressWarnings({"ConstantConditions", "AnonymousInnerClassMayBeStatic"})
public class BarcodeView_ViewBinding implements Unbinder {
    private BarcodeView target;

    public BarcodeView_ViewBinding(BarcodeView target, View source) {
        // Kept so unbind can clear the fields of the same item.
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'"
                , FrameLayout.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'"
                , LinearLayout.class);
        target.mBarcodeTopText = Utils.findRequiredViewAsType(source, R.id.barcode_top_text, "field 'mBarcodeTopText'"
                , TextView.class);
        target.mBarcodeImage = Utils.findRequiredViewAsType(source, R.id.barcode_image, "field 'mBarcodeImage'"
                , ImageView.class);
        target.mBarcodeBottomText = Utils.findRequiredViewAsType(source, R.id.barcode_bottom_text, "field 'mBarcodeBottomText'"
                , TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind call finds target null and throws, so bindings can be cleared only once.
        BarcodeView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContainer = null;
        target.mRootLayout = null;
        target.mBarcodeTopText = null;
        target.mBarcodeImage = null;
        target.mBarcodeBottomText = null;
    }
}
