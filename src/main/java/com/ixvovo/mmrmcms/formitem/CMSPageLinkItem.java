/*
 * A rounded list row that shows a square thumbnail on the left, a title and a subtitle in the
 * middle, and a right-pointing indicator set by the constructor. The getContentView and
 * getLeftImageView overrides build the views and keep them in fields. The chainable setters then
 * change those views, so a setter only works after the matching override has run.
 */
package com.ixvovo.mmrmcms.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmcms.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CMSPageLinkItem extends ImageContentView {

    private LinearLayout mContentView;
    private TicketImageView mImageView;
    private TextView mTitleText;
    private TextView mSubtitleText;

    public CMSPageLinkItem(Context mContext) {
        super(mContext);
        getRootLayout().setBackgroundResource(R.drawable.bg_list_corner);
        setIndicatorImage(R.drawable.btn_listcore_indicatorright_std_n);
    }

    private LinearLayout setContentView() {
        // Passing false for attachToRoot uses the container only to size the layout params; the
        // caller adds the returned view itself.
        mContentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.cms_view_cms_page_link_item_content, getContentViewContainer(), false);
        // These lookups rebind the title and subtitle fields each time a content view is inflated,
        // so the setters act on the most recently built view.
        mTitleText = (TextView) mContentView.findViewById(R.id.title);
        mSubtitleText = (TextView) mContentView.findViewById(R.id.subtitle);
        return mContentView;
    }

    private TicketImageView setLeftImageView() {
        // The same dimension is used for width and height, so the thumbnail is always square.
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.cms_page_link_item_image_size), mContext.getResources().getDimensionPixelSize(R.dimen.cms_page_link_item_image_size));
        mImageView = new TicketImageView(mContext);
        // CENTER_CROP fills the square and crops whatever overflows, so images of any aspect ratio
        // still fill the slot.
        mImageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(p);
        return mImageView;
    }

    public CMSPageLinkItem setImageUrl(String imageUrl) {
        // Only the left corners are rounded, because the image sits on the row's left edge inside
        // the rounded background.
        ImageHelper.loadImageWithCorner(mContext, mImageView.getImageView(),
                imageUrl, RoundedCornersTransformation.CornerType.LEFT);
        return this;
    }

    /**
     * Takes a string resource id; the String overload further down sets literal text instead.
     */
    public CMSPageLinkItem setSubtitleText(int resId) {
        mSubtitleText.setText(resId);
        return this;
    }

    public CMSPageLinkItem setSubtitleTextColor(int color) {
        mSubtitleText.setTextColor(color);
        return this;
    }

    public CMSPageLinkItem setTitleText(int titleRes) {
        mTitleText.setText(titleRes);
        return this;
    }

    public CMSPageLinkItem setTitleTextColor(int color) {
        mTitleText.setTextColor(color);
        return this;
    }

    @Override
    public LinearLayout getContentView() {
        return setContentView();
    }

    @Override
    public TicketImageView getLeftImageView() {
        return setLeftImageView();
    }

    @Override
    public CMSPageLinkItem setImageBitmap(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public CMSPageLinkItem setImageResource(int resId) {
        mImageView.setImageResource(resId);
        return this;
    }

    public CMSPageLinkItem setSubtitleText(String subtitleText) {
        mSubtitleText.setText(subtitleText);
        return this;
    }

    public CMSPageLinkItem setTitleText(String titleText) {
        mTitleText.setText(titleText);
        return this;
    }

}
