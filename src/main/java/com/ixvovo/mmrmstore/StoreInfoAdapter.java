/*
 * Builds a store row in code on top of ImageContentView. The parent asks for the left image view
 * and the content view. Each builder stores the views it creates in fields, and the fluent setters
 * later write to those fields. The setters rely on both builders having run; otherwise the fields
 * they touch are still null. The phone and distance lines hide themselves when empty, and the
 * brand icon starts hidden.
 */
package com.ixvovo.mmrmstore;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.helper.ImageHelper;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Form item (and list row) of one store: its picture on the left; the brand icon and store name,
 * address, phone and distance on the right. Ids (root_layout, store_store_view_image, icon, label,
 * store_view_address, store_view_tel, store_view_distance) are the ones the store list rows bind.
 */
public class StoreInfoAdapter extends ImageContentView {

    /**
     * Created by getLeftImageView; the image setters and the URL loaders all write here.
     */
    private ImageView mStoreImage;
    /**
     * Kept so subclasses can reach the vertical text column through getContentLayout.
     */
    private LinearLayout mContentLayout;
    private ImageView mBrandImage;
    private TextView mTitleText;
    private TextView mAddressText;
    private TextView mTelText;
    private TextView mDistanceText;

    public StoreInfoAdapter(Context context) {
        super(context);
        // Uses the right-pointing indicator; setEditable later toggles its visibility.
        setIndicatorImage(R.drawable.btn_listcore_indicatorright_std_n);
    }

    @Override
    public View getLeftImageView() {
        // Fixed width and height from dimension resources give every row's picture the same box.
        // CENTER_CROP then fills that box and crops any overflow.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                mContext.getResources().getDimensionPixelSize(R.dimen.related_link_item_image_width),
                mContext.getResources().getDimensionPixelSize(R.dimen.related_link_item_image_height));
        mStoreImage = new ImageView(mContext);
        mStoreImage.setId(R.id.store_store_view_image);
        mStoreImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mStoreImage.setLayoutParams(layoutParams);
        return mStoreImage;
    }

    @Override
    public View getContentView() {
        // Each call builds a fresh column and reassigns the fields, so the setters always target
        // the views from the latest call.
        mContentLayout = new LinearLayout(mContext);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleLayout = new LinearLayout(mContext);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Centers the brand icon vertically against the store name.
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The icon is square, sized from one dimension, with an end margin separating it from the
        // name.
        int iconSize = mContext.getResources().getDimensionPixelSize(R.dimen.store_detail_brand_image_size);
        mBrandImage = new ImageView(mContext);
        mBrandImage.setId(R.id.icon);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd(mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_8));
        mBrandImage.setLayoutParams(iconParams);
        // Stays hidden until setBrandImageVisible(true) is called; setBrandImageUrl loads the
        // image but does not show it.
        mBrandImage.setVisibility(View.GONE);
        titleLayout.addView(mBrandImage);
        // The store name uses text size m and the main list colour; the three lines below use size
        // s and the secondary colour.
        mTitleText = createText(R.id.label, R.dimen.m, R.color.common_list_main_text);
        titleLayout.addView(mTitleText);
        mContentLayout.addView(titleLayout);

        mAddressText = createText(R.id.store_view_address, R.dimen.s, R.color.common_list_second_text);
        mContentLayout.addView(mAddressText);
        mTelText = createText(R.id.store_view_tel, R.dimen.s, R.color.common_list_second_text);
        mContentLayout.addView(mTelText);
        mDistanceText = createText(R.id.store_view_distance, R.dimen.s, R.color.common_list_second_text);
        mContentLayout.addView(mDistanceText);
        return mContentLayout;
    }

    /**
     * The size is read in pixels from the dimension resource and applied with COMPLEX_UNIT_PX, so
     * it is not scaled a second time as sp. The colour is resolved from its resource id here.
     */
    protected TextView createText(int id, int sizeResId, int colorResId) {
        TextView textView = new TextView(mContext);
        textView.setId(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(sizeResId));
        textView.setTextColor(ContextCompat.getColor(mContext, colorResId));
        return textView;
    }

    /**
     * Null until getContentView has run.
     */
    protected LinearLayout getContentLayout() {
        return mContentLayout;
    }

    /**
     * Overridden so the resource lands on this class's store image rather than on the parent's
     * view.
     */
    @Override
    public ImageContentView setImageResource(int resId) {
        mStoreImage.setImageResource(resId);
        return this;
    }

    @Override
    public ImageContentView setImageBitmap(Bitmap imageBitmap) {
        mStoreImage.setImageBitmap(imageBitmap);
        return this;
    }

    public StoreInfoAdapter setStoreName(String storeName) {
        mTitleText.setText(storeName);
        return this;
    }

    public StoreInfoAdapter setStoreAddress(String address) {
        mAddressText.setText(address);
        return this;
    }

    /**
     * An empty number hides the phone line.
     */
    public StoreInfoAdapter setStoreTel(String tel) {
        mTelText.setText(tel);
        // The text is set before the visibility changes, so an empty or null number also clears
        // earlier text; any non-empty string shows the line again.
        mTelText.setVisibility(TextUtils.isEmpty(tel) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * An empty text (no location known) hides the distance line.
     */
    public StoreInfoAdapter setDistanceText(String distanceText) {
        mDistanceText.setText(distanceText);
        // Same rule as the phone line: empty or null gives GONE, and anything else gives VISIBLE.
        mDistanceText.setVisibility(TextUtils.isEmpty(distanceText) ? View.GONE : View.VISIBLE);
        return this;
    }

    public StoreInfoAdapter setBrandImageUrl(String url) {
        ImageHelper.loadImage(mContext, mBrandImage, url);
        return this;
    }

    public StoreInfoAdapter setBrandImageVisible(boolean visible) {
        mBrandImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The store picture, with its left corners rounded.
     */
    public StoreInfoAdapter setDisplayImageUrl(String url) {
        // Only the left corners are rounded, because the picture sits at the row's left edge.
        ImageHelper.loadImageWithCorner(mContext, mStoreImage, url, RoundedCornersTransformation.CornerType.LEFT);
        return this;
    }

    /**
     * Same as setDisplayImageUrl.
     */
    public StoreInfoAdapter setImageUrl(String url) {
        return setDisplayImageUrl(url);
    }

    /**
     * Shows or hides the store picture on the left.
     */
    public StoreInfoAdapter setImageVisible(boolean visible) {
        // Hides the parent's whole container, not just the ImageView, so its layout space goes as
        // well.
        getLeftImageContainer().setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Same as setImageVisible.
     */
    public StoreInfoAdapter setShowImage(boolean show) {
        return setImageVisible(show);
    }

    /**
     * Same as setImageVisible.
     */
    public StoreInfoAdapter setShowStoreImage(boolean show) {
        return setImageVisible(show);
    }

    /**
     * A store that is only shown, not opened: no indicator and no click.
     */
    public StoreInfoAdapter setEditable(boolean editable) {
        // The indicator and the root's clickability follow one flag, so they cannot disagree. True
        // makes the row tappable; false makes it display-only.
        setIndicatorVisibility(editable);
        getRootLayout().setClickable(editable);
        return this;
    }

    /**
     * The colour setters take a resolved colour int, not a resource id, unlike createText.
     */
    public StoreInfoAdapter setTitleColor(int color) {
        mTitleText.setTextColor(color);
        return this;
    }

    public StoreInfoAdapter setAddressColor(int color) {
        mAddressText.setTextColor(color);
        return this;
    }

    public StoreInfoAdapter setTelColor(int color) {
        mTelText.setTextColor(color);
        return this;
    }

    public StoreInfoAdapter setDistanceColor(int color) {
        mDistanceText.setTextColor(color);
        return this;
    }
}
