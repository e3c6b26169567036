/*
 * Lays out a ticket-style row with a masked image on the left and a description block of icon,
 * label, title and key-value lines on the right. Both parts are built lazily, the first time
 * getLeftImageView or getContentView is called, and the chained setters only forward to the
 * TicketImageView or TicketDescriptionView created there. Because those fields stay null until
 * their getter has run, each setter that uses them needs the matching getter to have been called
 * first.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.List;

public class TicketView extends ImageContentView {

    /**
     * Inflated container that clips the left image with a mask; created together with mImageView.
     */
    private MaskableFrameLayout mImageContainer;
    private TicketImageView mImageView;
    private TicketDescriptionView mContentView;

    /**
     * The indicator is hidden for every ticket row.
     */
    public TicketView(Context context) {
        super(context);
        setIndicatorVisibility(false);
    }

    /**
     * Text sizes are passed as dimension resource ids, not pixels: label and title share s,
     * key-value text uses xxs. The block fills its parent, is centered vertically and gets
     * common_padding_16 on the left and right only.
     */
    private void setContentView() {
        int horizontalPadding = mContext.getResources().getDimensionPixelSize(
                R.dimen.common_padding_16);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mContentView = new TicketDescriptionView(mContext);
        mContentView.setId(R.id.ticket_view_description_view);
        mContentView.setGravity(Gravity.CENTER_VERTICAL);
        mContentView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        mContentView.setLayoutParams(params);

        mContentView.setLabelTextColor(ContextCompat.getColor(mContext, R.color.common_brand_small_text));
        mContentView.setLabelTextSize(R.dimen.s);

        mContentView.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));
        mContentView.setTitleTextSize(R.dimen.s);

        mContentView.setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text));
        mContentView.setKeyValueTextSize(R.dimen.xxs);
        mContentView.getKeyValueView().setKeyTextWidthByTextLength(0);
    }

    @Override
    public TicketDescriptionView getContentView() {
        // The null check builds the view once, so later calls return the same configured instance.
        if (mContentView == null) {
            setContentView();
        }
        return mContentView;
    }

    /**
     * Inflating against the left image container gives the root layout params suited to that
     * parent, while false keeps it from being attached to it here.
     */
    private void setLeftLayout() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mImageContainer = (MaskableFrameLayout) inflater.inflate(R.layout.formview_item_ticket_view_image,
                getLeftImageContainer(), false);
        mImageContainer.setId(R.id.ticket_view_image_container);
        mImageView = mImageContainer.findViewById(R.id.ticket_image_view);
        mImageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public MaskableFrameLayout getLeftImageView() {
        // Checks mImageView, which setLeftLayout assigns together with the container, so one call
        // builds both and later calls reuse them.
        if (mImageView == null) {
            setLeftLayout();
        }
        return mImageContainer;
    }

    /**
     * Null until getLeftImageView has run.
     */
    public TicketImageView getTicketImageView() {
        return mImageView;
    }

    @Override
    public TicketView setImageResource(int resId) {
        mImageView.setImageResource(resId);
        return this;
    }

    public TicketView setImageResource(int resId, int position) {
        mImageView.setImageResource(resId, position);
        return this;
    }

    @Override
    public TicketView setImageBitmap(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
        return this;
    }

    public TicketView setImageBitmap(Bitmap bitmap, int position) {
        mImageView.setImageBitmap(bitmap, position);
        return this;
    }

    public TicketView setLeftLayoutMask(int mask) {
        mImageContainer.setMask(mask);
        return this;
    }

    /**
     * Writes width and height into the container's existing LayoutParams object from inflation
     * instead of assigning a new one; values are pixels or constants such as MATCH_PARENT.
     */
    public TicketView setLeftLayoutSize(int width, int height) {
        ViewGroup.LayoutParams params = mImageContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        return this;
    }

    public TicketView setBottomDescriptionText(String text) {
        mImageView.setBottomDescriptionText(text);
        return this;
    }

    public TicketView setBottomDescriptionText(int resId) {
        mImageView.setBottomDescriptionText(resId);
        return this;
    }

    public TicketView setBottomDescriptionTextColor(int color) {
        mImageView.setBottomDescriptionTextColor(color);
        return this;
    }

    public TicketView setBottomDescriptionTextSize(int textSizeResId) {
        mImageView.setBottomDescriptionTextSize(textSizeResId);
        return this;
    }

    public TicketView setBottomDescriptionTextViewVisibility(boolean visible) {
        mImageView.setBottomDescriptionTextViewVisibility(visible);
        return this;
    }

    public TicketView setBottomDescriptionTextViewBackgroundColor(int color) {
        mImageView.setBottomDescriptionTextViewBackgroundColor(color);
        return this;
    }

    /**
     * Applies to the container returned by getContentViewContainer, not to the description view
     * itself.
     */
    public TicketView setContentViewBackgroundResource(int resId) {
        getContentViewContainer().setBackgroundResource(resId);
        return this;
    }

    public TicketView setIconImage(int resId) {
        mContentView.setIconImage(resId);
        return this;
    }

    public TicketView setIconImageUrl(String url) {
        // A null or empty URL leaves the icon unchanged and starts no load.
        if (!TextUtils.isEmpty(url)) {
            ImageHelper.loadImage(mContext, mContentView.getIcon(),
                    url);
        }
        return this;
    }

    public TicketView setLabelText(int resId) {
        mContentView.setLabelText(resId);
        return this;
    }

    public TicketView setLabelText(String text) {
        mContentView.setLabelText(text);
        return this;
    }

    public TicketView setTitleText(int resId) {
        mContentView.setTitleText(resId);
        return this;
    }

    public TicketView setTitleText(String text) {
        mContentView.setTitleText(text);
        return this;
    }

    /**
     * Stores the list and then asks the description view to build its key-value lines; each call
     * repeats both steps in that order.
     */
    public TicketView setKeyValueData(List<KeyValueBean> dataList) {
        mContentView.setKeyValueDataList(dataList);
        mContentView.buildKeyValue();
        return this;
    }
}
