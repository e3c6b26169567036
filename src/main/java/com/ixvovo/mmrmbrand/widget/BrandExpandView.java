/*
 * Relative layout that builds its two children in code: an image centered horizontally, and a text
 * pinned to the right edge and centered vertically. Every constructor runs initView, so both
 * children exist before any setter runs, and the getters expose them for direct styling. Setters
 * that take a resource id ignore 0 and keep the current value. The center image's background also
 * serves as a frame animation: setCenterImageAnimation sets it, and the start and stop methods
 * drive it.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

public class BrandExpandView extends RelativeLayout {
    private ImageView mCenterImage;
    private TextView mRightText;

    public BrandExpandView(Context context) {
        super(context);
        initView();
    }

    public BrandExpandView(Context context, AttributeSet set) {
        super(context, set);
        initView();
    }

    public BrandExpandView(Context context, AttributeSet set, int defstyle) {
        super(context,set, defstyle);
        initView();
    }

    /**
     * The image is added first and the text second, so the text is drawn above the image where
     * they overlap.
     */
    private void initView() {
        initCenterImage();
        initRightText();
    }

    private void initCenterImage() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_HORIZONTAL);
        mCenterImage = new ImageView(getContext());
        mCenterImage.setLayoutParams(layoutParams);
        addView(mCenterImage);
    }

    private void initRightText() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(CENTER_VERTICAL);

        mRightText = new TextView(getContext());
        mRightText.setLayoutParams(layoutParams);
        mRightText.setGravity(Gravity.CENTER_VERTICAL);

        addView(mRightText);
    }

    public ImageView getCenterImage() {
        return mCenterImage;
    }

    public TextView getRightText() {
        return mRightText;
    }

    /**
     * Overloads setBackground with an int resource id; an id of 0 means no resource and leaves the
     * background unchanged.
     */
    public void setBackground(@DrawableRes int drawableId) {
        if(drawableId != 0) {
            setBackgroundResource(drawableId);
        }
    }

    /**
     * Stores the animation as the image's background, not its source, because that is what the
     * start and stop methods read.
     */
    public void setCenterImageAnimation(@DrawableRes int drawableId) {
        if(drawableId != 0) {
            mCenterImage.setBackgroundResource(drawableId);
        }
    }

    public void setRightText(String text) {
        mRightText.setText(text);
    }

    public void setRightTextBackground(@DrawableRes int drawableId) {
        if(drawableId != 0) {
            mRightText.setBackgroundResource(drawableId);
        }
    }

    public void setRightTextColor(@ColorInt int color) {
        mRightText.setTextColor(color);
    }

    /**
     * The dimension is resolved to whole pixels and applied in PX units, so the font scale does
     * not scale it again; for example, a 16dp dimension at density 2 becomes 32 px.
     */
    public void setRightTextSize(@DimenRes int dimenId) {
        if(dimenId != 0) {
            mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(dimenId));
        }
    }

    /**
     * Casts the background to AnimationDrawable, so the background must have been set to a frame
     * animation first; with no background, nothing happens.
     */
    public void startCenterImageAnimation() {
        if(mCenterImage != null && mCenterImage.getBackground() != null) {
            ((AnimationDrawable)mCenterImage.getBackground()).start();
        }
    }

    /**
     * Same precondition as the start method: a missing background is skipped, and any other
     * drawable type fails the cast.
     */
    public void stopCenterImageAnimation() {
        if(mCenterImage != null && mCenterImage.getBackground() != null) {
            ((AnimationDrawable)mCenterImage.getBackground()).stop();
        }
    }
}
