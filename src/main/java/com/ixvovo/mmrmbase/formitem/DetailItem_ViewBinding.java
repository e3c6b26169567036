/*
 * Binder that ButterKnife.bind uses for DetailItem: the constructor finds the container, root
 * layout, both images and the title in source by id and assigns them to the item's fields, and
 * unbind sets them back to null. Each lookup fails with an exception if the id is missing or the
 * view has another type.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;

@SuppressWarnings({"ConstantConditions", "AnonymousInnerClassMayBeStatic"})
public class DetailItem_ViewBinding implements Unbinder {
    private DetailItem target;

    public DetailItem_ViewBinding(DetailItem target, View source) {
        // Held so unbind can reach the same item.
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'"
                , FrameLayout.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'"
                , RelativeLayout.class);
        target.mLeftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'mLeftImage'"
                , ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'"
                , TextView.class);
        target.mRightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'mRightImage'"
                , ImageView.class);
    }

    @Override
    public void unbind() {
        // A repeated unbind throws, because the first call sets target to null.
        DetailItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContainer = null;
        target.mRootLayout = null;
        target.mLeftImage = null;
        target.mTitle = null;
        target.mRightImage = null;
    }
}
