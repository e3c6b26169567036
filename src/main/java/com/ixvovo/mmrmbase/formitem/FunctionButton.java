/*
 * Shows an icon, a title and a badge inside a root layout whose background is a GradientDrawable
 * that callers can change, and is set up through setters that each return this so they can be
 * chained. The selection flag, the normal and selected image resource ids, and the normal and
 * selected title colors are kept in fields. Every setter that changes one of these calls
 * updateIsSelected, so the image and title color follow the current state whichever setter runs
 * last. Badge visibility is kept in a flag as well as on the badge view.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.wmaformview.item.FormItemView;

public class FunctionButton extends FormItemView {

    @BindView(R.id.root_layout)
    LinearLayout mRootLayout;

    @BindView(R.id.image)
    ImageView mImage;

    @BindView(R.id.badge)
    TextView mBadge;

    @BindView(R.id.title)
    TextView mTitle;

    private Context mContext;

    private GradientDrawable mBackgroundDrawable;

    /**
     * These are boxed so that null can mean no color was set; updateIsSelected then leaves the
     * title's current color alone.
     */
    private Integer mSelectedTextColor;
    private Integer mNormalTextColor;
    private boolean mIsBadgeVisibility = false;
    private boolean mIsSelected = false;

    /**
     * Zero means no resource was set, and updateIsSelected checks for zero before it applies an
     * image.
     */
    private int mSelectedImageResId;
    private int mNormalImageResId;


    /**
     * Binding has to come first because the last line uses mRootLayout. The drawable is created
     * once and set as the root background, so the background setters below change it in place.
     */
    public FunctionButton(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
        mContext = context;
        mBackgroundDrawable = new GradientDrawable();
        mRootLayout.setBackground(mBackgroundDrawable);
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_function_button;
    }

    /**
     * Picks the image and color pair that matches mIsSelected and applies only the parts that were
     * set. For example, when the button is selected and only mSelectedTextColor is set, the image
     * stays as it was and only the title color changes.
     */
    private void updateIsSelected() {
        if (mIsSelected) { // selected
            if (mSelectedImageResId != 0) {
                mImage.setImageResource(mSelectedImageResId);
            }
            if (mSelectedTextColor != null) {
                mTitle.setTextColor(mSelectedTextColor);
            }
        } else { // other
            if (mNormalImageResId != 0) {
                mImage.setImageResource(mNormalImageResId);
            }
            if (mNormalTextColor != null) {
                mTitle.setTextColor(mNormalTextColor);
            }
        }
    }

    public GradientDrawable getBackgroundDrawable() {
        return mBackgroundDrawable;
    }


    public boolean getBadgeNumberVisibility() {
        return mIsBadgeVisibility;
    }

    public LinearLayout getRootLayout() {
        return mRootLayout;
    }

    /**
     * The argument goes straight to GradientDrawable.setColor, so it is used as an ARGB color
     * value.
     */
    public FunctionButton setBackgroundColor(int resId) {
        mBackgroundDrawable.setColor(resId);
        return this;
    }

    /**
     * The radius is in pixels and applies to all four corners of the shared background drawable.
     */
    public FunctionButton setBackgroundCornerRadius(int radius) {
        mBackgroundDrawable.setCornerRadius(radius);
        return this;
    }

    public FunctionButton setBadgeNumberVisibility(boolean badgeNumberVisibility) {
        mIsBadgeVisibility = badgeNumberVisibility;
        if (badgeNumberVisibility) {
            mBadge.setVisibility(View.VISIBLE);
        } else {
            mBadge.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Width 0 with weight 1 lets several buttons share a row equally; the weight only takes effect
     * when the parent is a horizontal LinearLayout.
     */
    public FunctionButton setHorizonPacked() {
        mRootLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    /**
     * The cast requires the image's parent to be a RelativeLayout, or it throws
     * ClassCastException. The sizes are in pixels.
     */
    public FunctionButton setImageHeightAndWidth(int height, int width){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mImage.getLayoutParams();
        params.height = height;
        params.width = width;
       return this;
    }

    public FunctionButton setImagePadding(int left, int top, int right, int bottom) {
        mImage.setPadding(left, top, right, bottom);
        return this;
    }

    public FunctionButton setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
        updateIsSelected();
        return this;
    }

    public FunctionButton setNormalImage(int normalImageResId) {
        mNormalImageResId = normalImageResId;
        updateIsSelected();
        return this;
    }

    /**
     * Loads the image from a URL through ImageHelper and leaves mNormalImageResId unchanged. If a
     * normal resource id is set, a later updateIsSelected replaces the loaded image.
     */
    public FunctionButton setNormalImage(String url) {
        ImageHelper.loadImage(mContext, mImage, url);
        return this;
    }

    public FunctionButton setOnclickListener(View.OnClickListener listener) {
        mRootLayout.setOnClickListener(listener);
        return this;
    }

    public FunctionButton setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public FunctionButton setSelectedImage(int selectedImageResId) {
        mSelectedImageResId = selectedImageResId;
        updateIsSelected();
        return this;
    }

    public FunctionButton setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    /**
     * Zero is treated as no string resource and keeps the current title.
     */
    public FunctionButton setTitleText(int resId) {
        if (resId != 0) {
            mTitle.setText(resId);
        }
        return this;
    }

    /**
     * The stored value is applied to the title as a color int.
     */
    public FunctionButton setTitleTextNormalColor(int resId) {
        mNormalTextColor = resId;
        updateIsSelected();
        return this;
    }

    public FunctionButton setTitleTextSelectedColor(int resId) {
        mSelectedTextColor = resId;
        updateIsSelected();
        return this;
    }

    /**
     * Resolves the dimension resource to pixels and sets it in px units, so the size is not scaled
     * again as sp. Zero leaves the size unchanged.
     */
    public FunctionButton setTitleTextSize(int resId) {
        if (resId != 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }
}
