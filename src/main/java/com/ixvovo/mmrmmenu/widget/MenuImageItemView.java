/*
 * Base row view for the menu lists: getLeftImageView builds a square, center-cropped picture and
 * keeps it in mImageView, the two image setters draw into that view, and createText builds styled
 * text views for the subclasses' content.
 */
package com.ixvovo.mmrmmenu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmmenu.R;

/**
 * List row of the menu screens: a picture on the left (id menu_menu_list_cart_image_id); the
 * subclasses make the texts on the right (createText).
 */
public abstract class MenuImageItemView extends ImageContentView {

    /**
     * Null until getLeftImageView has run; both image setters dereference it, so they must only be
     * called after it.
     */
    private ImageView mImageView;

    public MenuImageItemView(Context context) {
        super(context);
    }

    @Override
    public View getLeftImageView() {
        // Width and height both use this one dimension, so the picture is always square.
        int size = mContext.getResources().getDimensionPixelSize(R.dimen.related_link_item_image_height);
        mImageView = new ImageView(mContext);
        mImageView.setId(R.id.menu_menu_list_cart_image_id);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        return mImageView;
    }

    protected TextView createText(int id, int sizeResId, int colorResId) {
        TextView textView = new TextView(mContext);
        textView.setId(id);
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(sizeResId));
        textView.setTextColor(ContextCompat.getColor(mContext, colorResId));
        return textView;
    }

    @Override
    public ImageContentView setImageResource(int resId) {
        mImageView.setImageResource(resId);
        return this;
    }

    @Override
    public ImageContentView setImageBitmap(Bitmap imageBitmap) {
        mImageView.setImageBitmap(imageBitmap);
        return this;
    }
}
