/*
 * Builds a clickable related-link row on top of ImageContentView: a fixed-size left image cropped
 * to fill, a title and a subtitle, with a background and a right indicator set in the constructor.
 * getLeftImageView and getContentView each create new views on every call and store them in the
 * fields. The text and image setters therefore act on the views those calls created last, and they
 * throw NullPointerException if called before them.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RelatedLinkItem extends ImageContentView {

    private LinearLayout mContentView;
    private TextView mTitleText;
    private TextView mSubtitleText;
    private ImageView mImageView;

    public RelatedLinkItem(Context context) {
        super(context);
        getRootLayout().setBackgroundResource(R.drawable.bg_brand_related_link_item);
        setIndicatorImage(R.drawable.btn_listcore_indicatorright_std_n);
    }

    public RelatedLinkItem setTitleText(int resId) {
        mTitleText.setText(resId);
        return this;
    }

    public RelatedLinkItem setSubtitleText(int resId) {
        mSubtitleText.setText(resId);
        return this;
    }

    public RelatedLinkItem setTitleText(String title) {
        mTitleText.setText(title);
        return this;
    }

    public RelatedLinkItem setSubtitleText(String subtitle) {
        mSubtitleText.setText(subtitle);
        return this;
    }

    /**
     * Rounds only the left corners of the loaded image; mContext is inherited from the base class.
     */
    public RelatedLinkItem setImageUrl(String url) {
        ImageHelper.loadImageWithCorner(mContext, mImageView, url, RoundedCornersTransformation.CornerType.LEFT);
        return this;
    }

    private LinearLayout setContentView() {
        // Inflated with the container as parent but without attaching, so the container's layout
        // params apply while the returned view still has to be added by the caller.
        mContentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_brand_related_link_content, getContentViewContainer(), false);
        mTitleText = mContentView.findViewById(R.id.title);
        mSubtitleText = mContentView.findViewById(R.id.subtitle);
        return mContentView;
    }

    private ImageView setLeftImageView() {
        // Both sizes come from dimension resources as pixels; CENTER_CROP fills that box and crops
        // whatever overflows.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                mContext.getResources().getDimensionPixelSize(R.dimen.related_link_item_image_width),
                mContext.getResources().getDimensionPixelSize(R.dimen.related_link_item_image_height));
        mImageView = new ImageView(mContext);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(layoutParams);
        return mImageView;
    }

    @Override
    public View getLeftImageView() {
        return setLeftImageView();
    }

    @Override
    public View getContentView() {
        return setContentView();
    }

    /**
     * These overrides write into mImageView, so they depend on getLeftImageView having already
     * created it.
     */
    @Override
    public ImageContentView setImageResource(int resourceId) {
        mImageView.setImageResource(resourceId);
        return this;
    }

    @Override
    public ImageContentView setImageBitmap(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
        return this;
    }
}
