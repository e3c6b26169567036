/*
 * A single clickable row with an optional left image, a title and an optional right image over a
 * rounded background, used as a form item. Both constructors create the background drawable, bind
 * the child views and install the drawable on the root layout. The setters then change that one
 * drawable and the bound views, and they return this for chaining.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.item.FormItemView;

public class DetailItem extends FormItemView {

    private Context mContext;
    /**
     * Shared by initView and setBackgroundColor; recoloring it changes the background already on
     * the root layout without setting it again.
     */
    private GradientDrawable mGradientDrawable;

    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;
    @BindView(R.id.left_image)
    ImageView mLeftImage;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right_image)
    ImageView mRightImage;

    public DetailItem(Context context) {
        super(context);
        // Must exist before initView runs, since initView configures and installs it.
        mGradientDrawable = new GradientDrawable();
        mContext = context;
        // Binds the views that initView and every setter use.
        ButterKnife.bind(this, getView());
        initView();
    }

    public DetailItem(Context context, String key) {
        super(context, key);
        mGradientDrawable = new GradientDrawable();
        mContext = context;
        ButterKnife.bind(this, getView());
        initView();
    }

    // Rounded rectangle background whose color is set through setBackgroundColor.
    private void initView() {
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        mGradientDrawable.setCornerRadius(mContext.getResources().getDimensionPixelSize(R.dimen.common_corner_radius));
        mRootLayout.setBackground(mGradientDrawable);
    }

    @Override
    public String getErrorMsg() {
        // Always null: the row holds no input to report an error for.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_detail_item;
    }

    public DetailItem setBackgroundColor(int color) {
        mGradientDrawable.setColor(color);
        return this;
    }

    public DetailItem setLeftImageVisibility(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden image takes no space.
        if (isVisible) {
            mLeftImage.setVisibility(View.VISIBLE);
        } else {
            mLeftImage.setVisibility(View.GONE);
        }

        return this;
    }

    public DetailItem setLeftImage(@DrawableRes int imgId) {
        // An id of 0 is ignored and leaves the image and its visibility unchanged; any other id
        // also makes the image visible.
        if (imgId != 0) {
            setLeftImageVisibility(true);
            mLeftImage.setImageDrawable(ContextCompat.getDrawable(mContext, imgId));
        }
        return this;
    }

    public DetailItem setRightImageVisibility(boolean isVisible) {
        if (isVisible) {
            mRightImage.setVisibility(View.VISIBLE);
        } else {
            mRightImage.setVisibility(View.GONE);
        }

        return this;
    }

    public DetailItem setRightImage(@DrawableRes int imgId) {
        // Same rule as setLeftImage: 0 is ignored, and any other id shows the right image.
        if (imgId != 0) {
            setRightImageVisibility(true);
            mRightImage.setImageDrawable(ContextCompat.getDrawable(mContext, imgId));
        }
        return this;
    }

    public DetailItem setOnClickListener(View.OnClickListener listener) {
        this.mRootLayout.setOnClickListener(listener);
        return this;
    }

    public DetailItem setTitleText(String textStrId) {
        // Setting the title always shows it; no method here hides it again.
        this.mTitle.setVisibility(View.VISIBLE);
        this.mTitle.setText(textStrId);
        return this;
    }

    public DetailItem setTitleText(@StringRes int textId) {
        this.mTitle.setVisibility(View.VISIBLE);
        this.mTitle.setText(textId);
        return this;
    }

    public DetailItem setTitleTextSize(@DimenRes int resId) {
        if (resId != 0) {
            // The size is applied in pixel units, so the font scale is not applied on top of it;
            // an id of 0 keeps the current size.
            this.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    public DetailItem setTitleTextColor(@ColorInt int color) {
        this.mTitle.setTextColor(color);
        return this;
    }

    public DetailItem setPadding(int left, int top, int right, int bottom) {
        // This padding lies inside the rounded background, while setMargin pads the outer
        // container.
        this.mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    // The margin is applied as padding of the outer container.
    public DetailItem setMargin(int left, int top, int right, int bottom) {
        this.mContainer.setPadding(left, top, right, bottom);
        return this;
    }
}
