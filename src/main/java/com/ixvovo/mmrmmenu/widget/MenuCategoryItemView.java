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
 * List row of a menu category: a picture on the left and the category title
 * (ids menu_menu_list_cart_image_id, menu_item_title).
 */
public class MenuCategoryItemView extends ImageContentView {

    private ImageView mImageView;

    public MenuCategoryItemView(Context context) {
        super(context);
    }

    @Override
    public View getLeftImageView() {
        int size = mContext.getResources().getDimensionPixelSize(R.dimen.related_link_item_image_height);
        mImageView = new ImageView(mContext);
        mImageView.setId(R.id.menu_menu_list_cart_image_id);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        return mImageView;
    }

    @Override
    public View getContentView() {
        TextView titleText = new TextView(mContext);
        titleText.setId(R.id.menu_item_title);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.m));
        titleText.setTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));
        return titleText;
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
