/*
 * ButterKnife binder for ImageContentView. The constructor looks up the root, both containers and
 * the indicator by id in the source view and writes them into the target's fields. It fails on a
 * missing view or a view of the wrong type, before the target's initView uses the containers.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;

public class ImageContentView_ViewBinding implements Unbinder {

    private ImageContentView target;

    public ImageContentView_ViewBinding(ImageContentView target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.mLeftImageContainer = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'mLeftImageContainer'", FrameLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ImageView.class);
        target.mContentViewContainer = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentViewContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ImageContentView target = this.target;
        // Calling unbind a second time throws; the first call drops the target and sets its four
        // view fields to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mRootLayout = null;
        target.mLeftImageContainer = null;
        target.mIndicator = null;
        target.mContentViewContainer = null;
    }
}
