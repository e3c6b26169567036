/*
 * Binds the views of a RsvnSelectBrandItem on top of the bindings of its DetailItem parent. The
 * parent binding runs first, then this class looks up its own five views. unbind clears this
 * layer's fields before handing off to the parent's unbind.
 */
package com.talrevex.wang.formitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.formitem.DetailItem_ViewBinding;
import com.wowprimeapp.app.R;

public class RsvnSelectBrandItem_ViewBinding extends DetailItem_ViewBinding {
    /**
     * Guards this layer's unbind; it is null after the first call.
     */
    private RsvnSelectBrandItem target;

    public RsvnSelectBrandItem_ViewBinding(RsvnSelectBrandItem target, View source) {
        // Parent fields are bound first, from the same source view.
        super(target, source);

        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mLeftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'mLeftImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'mRightImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        RsvnSelectBrandItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mContainer = null;
            target.mRootLayout = null;
            target.mLeftImage = null;
            target.mTitle = null;
            target.mRightImage = null;
            // Called last, and only on the first unbind; a repeated call throws above before
            // reaching the parent.
            super.unbind();
        }
    }
}
