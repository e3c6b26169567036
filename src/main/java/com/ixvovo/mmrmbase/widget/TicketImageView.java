/*
 * Builds a ticket picture from an inflated layout. It holds a center-cropped main image, a tinted
 * mask layer whose color and corner radii both live in one shared GradientDrawable, a mask that
 * shows either an image or text, two corner icons and a bottom description label. Every
 * constructor funnels into initView, which must run before any setter because all setters
 * dereference the view and drawable fields it assigns. Most setters that take a resource id ignore
 * 0, so callers can pass an unset id without clearing anything. The main image can also be
 * overlaid with a second bitmap through BrightnessHelper.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.R;

import java.util.Arrays;

/**
 *
 * 票券圖片
 */

public class TicketImageView extends FrameLayout {

    private ImageView mImageView;
    private ImageView mMaskImageView;
    private TextView mMaskTextView;
    private ImageView mTopLeftIcon;
    private ImageView mTopRightIcon;
    private TextView mBottomDescriptionTextView;

    /**
     * Plain view whose background is mMaskDrawable, so mask color and corners are changed by
     * mutating the drawable rather than the view.
     */
    private View mMaskColorView;
    private GradientDrawable mMaskDrawable;
    private int mCornerType;

    public TicketImageView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public TicketImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public TicketImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // Inflates into this FrameLayout itself, so the findViewById calls below resolve against
        // its own children.
        inflate(getContext(), R.layout.view_ticket_image, this);

        mImageView = findViewById(R.id.image_view);
        mMaskColorView = findViewById(R.id.mask_color_view);
        mTopLeftIcon = findViewById(R.id.top_left_icon);
        mTopRightIcon = findViewById(R.id.top_right_icon);
        mMaskImageView = findViewById(R.id.mask_image_view);
        mMaskTextView = findViewById(R.id.mask_text_view);
        mBottomDescriptionTextView = findViewById(R.id.bottom_description);

        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The background shows the placeholder color wherever no image content is drawn.
        mImageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.image_placeholder));

        // One drawable instance is shared by setMaskColor, clearMaskColor and setMaskCorner;
        // replacing it would detach those setters from the visible mask.
        mMaskDrawable = new GradientDrawable();
        mMaskDrawable.setShape(GradientDrawable.RECTANGLE);
        mMaskColorView.setBackground(mMaskDrawable);

        // The mask color is read only when XML attributes exist; a missing maskColor attribute
        // yields 0, which setMaskColor applies as a fully transparent fill.
        int color = 0;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TicketImageView, defStyle, 0);
            color = typedArray.getColor(R.styleable.TicketImageView_maskColor, 0);
            typedArray.recycle();
            setMaskColor(color);
        }
    }

    /**
     * Color 0 is transparent ARGB, so the mask fill disappears while its corner radii stay as they
     * were.
     */
    public void clearMaskColor() {
        mMaskDrawable.setColor(0);
    }

    /**
     * Goes through the CORNER_NONE branch, which sets all eight radii to zero.
     */
    public void clearMaskCorner() {
        // 清除所有 corner
        setMaskCorner(CORNER_NONE, 0);
    }

    /**
     * Hides the mask image and drops its drawable; the mask text view's visibility is left as is.
     */
    public void clearMaskImage() {
        mMaskImageView.setVisibility(GONE);
        mMaskImageView.setImageResource(0);
    }

    /**
     * Inner views are exposed directly so callers can style them beyond what the setters cover;
     * changes made through them bypass this class.
     */
    public ImageView getImageView() {
        return mImageView;
    }

    public ImageView getMaskImageView() {
        return mMaskImageView;
    }

    public TextView getMaskTextView() {
        return mMaskTextView;
    }

    public ImageView getTopLeftIconImageView() {
        return mTopLeftIcon;
    }

    public ImageView getTopRightIconImageView() {
        return mTopRightIcon;
    }

    public void setBottomDescriptionText(String description) {
        mBottomDescriptionTextView.setText(description);
    }

    public void setBottomDescriptionTextColor(int textColor) {
        mBottomDescriptionTextView.setTextColor(textColor);
    }

    /**
     * The dimension is converted to whole pixels and applied with COMPLEX_UNIT_PX, so it is not
     * scaled a second time as sp; id 0 leaves the size unchanged.
     */
    public void setBottomDescriptionTextSize(@DimenRes int id) {
        if (id != 0) {
            mBottomDescriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(id));
        }
    }

    public void setBottomDescriptionTextViewBackgroundColor(@ColorInt int backgroundColor){
        mBottomDescriptionTextView.setBackgroundColor(backgroundColor);
    }

    public void setBottomDescriptionTextViewVisibility(boolean isVisible){
        if (isVisible){
            mBottomDescriptionTextView.setVisibility(VISIBLE);
        }else {
            mBottomDescriptionTextView.setVisibility(GONE);
        }
    }

    /**
     * Passes overlay id 0, which takes the plain branch.
     */
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap, 0);
    }

    public void setImageBitmap(Bitmap bitmap, @DrawableRes int grayOutDrawableRes) {
        // With an overlay resource, the view shows the bitmap returned by BrightnessHelper.overlayBitmap for
        // the two bitmaps, not the one passed in.
        if (grayOutDrawableRes != 0) {
            Bitmap grayOutBitmap = BitmapFactory.decodeResource(getResources(), grayOutDrawableRes);
            Bitmap grayOutImage = BrightnessHelper.overlayBitmap(bitmap, grayOutBitmap);
            mImageView.setImageBitmap(grayOutImage);
            // Only the decoded overlay is recycled here; the caller's bitmap is left for the
            // caller to manage.
            grayOutBitmap.recycle();
        } else {
            mImageView.setImageBitmap(bitmap);
        }
    }

    public void setImageResource(@DrawableRes int drawableRes) {
        setImageResource(drawableRes, 0);
    }

    /**
     * With both ids set, the first resource is decoded as foreground and the second as background,
     * and their overlay is shown. With only drawableRes set, the resource is shown directly. A
     * drawableRes of 0 leaves the current image untouched, even if a second id is given.
     */
    public void setImageResource(@DrawableRes int drawableRes, @DrawableRes int grayScaleDrawableRes) {
        if (drawableRes != 0) {
            if (grayScaleDrawableRes != 0) {
                Bitmap foreground = BitmapFactory.decodeResource(getResources(), drawableRes);
                Bitmap background = BitmapFactory.decodeResource(getResources(), grayScaleDrawableRes);
                mImageView.setImageBitmap(BrightnessHelper.overlayBitmap(foreground, background));
            } else {
                mImageView.setImageResource(drawableRes);
            }
        }
    }

    public void setMaskColor(int color) {
        mMaskDrawable.setColor(color);
    }

    /**
     * Shorthand for rounding all four corners with the same radius.
     */
    public void setMaskCorner(int radius) {
        setMaskCorner(CORNER_ALL, radius);
    }

    /**
     * Mask image and mask text are mutually exclusive, so showing one hides the other; id 0
     * changes nothing, visibility included.
     */
    public void setMaskImage(@DrawableRes int drawableRes) {
        if (drawableRes != 0) {
            mMaskImageView.setVisibility(VISIBLE);
            mMaskTextView.setVisibility(GONE);
            mMaskImageView.setImageResource(drawableRes);
        }
    }

    /**
     * Unlike the id overload, this always switches to text, even for an empty string.
     */
    public void setMaskText(String text) {
        mMaskImageView.setVisibility(GONE);
        mMaskTextView.setVisibility(VISIBLE);
        mMaskTextView.setText(text);
    }

    public void setMaskText(@StringRes int textId) {
        if (textId != 0) {
            mMaskImageView.setVisibility(GONE);
            mMaskTextView.setVisibility(VISIBLE);
            mMaskTextView.setText(textId);
        }
    }

    public void setMaskTextColor(@ColorInt int textColor) {
        mMaskTextView.setTextColor(textColor);
    }

    public void setMaskTextSize(@DimenRes int id) {
        if (id != 0) {
            mMaskTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(id));
        }
    }

    public void setTopLeftIconImage(@DrawableRes int drawableRes) {
        if (drawableRes != 0) {
            mTopLeftIcon.setImageResource(drawableRes);
        }
    }

    public void setTopRightIconImageRes(@DrawableRes int drawableRes) {
        if (drawableRes != 0) {
            mTopRightIcon.setImageResource(drawableRes);
        }
    }

    /**
     * Id 0 keeps the current text, unlike the String overload, which always replaces it.
     */
    public void setBottomDescriptionText(@StringRes int descriptionId) {
        if (descriptionId != 0) {
            mBottomDescriptionTextView.setText(descriptionId);
        }
    }

    /**
     * GradientDrawable reads radii as four x/y pairs in the order top-left, top-right,
     * bottom-right, bottom-left, and each case fills both values of every pair it rounds. For
     * example, CORNER_LEFT with radius 12 gives {12,12,0,0,0,0,12,12}, which rounds the top-left
     * and bottom-left corners.
     */
    public void setMaskCorner(@MaskCornerType int cornerType, int radius) {
        float[] radii = null;
        switch (cornerType) {
            case CORNER_ALL:
                radii = new float[8];
                Arrays.fill(radii, radius);
                break;
            case CORNER_TOP:
                radii = new float[8];
                radii[0] = radius;
                radii[1] = radius;
                radii[2] = radius;
                radii[3] = radius;
                radii[4] = 0;
                radii[5] = 0;
                radii[6] = 0;
                radii[7] = 0;
                break;
            case CORNER_BOTTOM:
                radii = new float[8];
                radii[0] = 0;
                radii[1] = 0;
                radii[2] = 0;
                radii[3] = 0;
                radii[4] = radius;
                radii[5] = radius;
                radii[6] = radius;
                radii[7] = radius;
                break;
            case CORNER_LEFT:
                radii = new float[8];
                radii[0] = radius;
                radii[1] = radius;
                radii[2] = 0;
                radii[3] = 0;
                radii[4] = 0;
                radii[5] = 0;
                radii[6] = radius;
                radii[7] = radius;
                break;
            case CORNER_RIGHT:
                radii = new float[8];
                radii[0] = 0;
                radii[1] = 0;
                radii[2] = radius;
                radii[3] = radius;
                radii[4] = radius;
                radii[5] = radius;
                radii[6] = 0;
                radii[7] = 0;
                break;
            // Unrecognized types fall through to the same all-zero radii as CORNER_NONE, so the
            // mask becomes square instead of keeping its old corners.
            case CORNER_NONE:
            default:
                radii = new float[8];
                Arrays.fill(radii, 0);
                break;
        }
        mMaskDrawable.setCornerRadii(radii);
    }

    /**
     * Restricts cornerType arguments to the constants below for lint checks; the values are not
     * checked at runtime beyond the switch default.
     */
    @IntDef({CORNER_NONE, CORNER_ALL, CORNER_TOP, CORNER_BOTTOM, CORNER_LEFT, CORNER_RIGHT})
    public @interface MaskCornerType {
    }

    /**
     * These values are only matched by the switch in setMaskCorner.
     */
    public static final int CORNER_NONE = 0;
    public static final int CORNER_ALL = 1;
    public static final int CORNER_TOP = 2;
    public static final int CORNER_BOTTOM = 3;
    public static final int CORNER_LEFT = 4;
    public static final int CORNER_RIGHT = 5;
}
