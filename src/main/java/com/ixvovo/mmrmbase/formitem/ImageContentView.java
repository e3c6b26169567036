/*
 * An abstract form item with a left image slot, a content slot and an optional right indicator,
 * laid out in a ConstraintLayout root. Subclasses supply the real views through getLeftImageView
 * and getContentView, and the constructor puts them into the two FrameLayout containers right
 * after binding. This runs inside the superclass constructor, so those overrides execute before
 * the subclass's own field initializers and constructor body.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.item.FormItemView;

public abstract class ImageContentView extends FormItemView {

    @BindView(R.id.root_layout)
    ConstraintLayout mRootLayout;

    @BindView(R.id.left_image)
    FrameLayout mLeftImageContainer;

    @BindView(R.id.indicator)
    ImageView mIndicator;

    @BindView(R.id.content_view)
    FrameLayout mContentViewContainer;

    protected Context mContext;


    /**
     * Order matters here: mContext is set and the views are bound before initView, which uses
     * both.
     */
    public ImageContentView(Context context) {
        super(context);
        mContext = context;
        ButterKnife.bind(this, getView());
        initView();
    }

    public abstract View getLeftImageView();

    public abstract View getContentView();

    public abstract ImageContentView setImageResource(int resId);

    public abstract ImageContentView setImageBitmap(Bitmap imageBitmap);

    /**
     * When getLeftImageView returns something, it is called twice, and the second result is the
     * one added. When it returns null, an empty ImageView fills the slot instead.
     */
    private void initView() {
        mContentViewContainer.addView(getContentView());
        if (getLeftImageView() != null) {
            mLeftImageContainer.addView(getLeftImageView());
        } else {
            ImageView imageView = new ImageView(mContext);
            mLeftImageContainer.addView(imageView);
        }
    }

    public FrameLayout getContentViewContainer() {
        return mContentViewContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_image_content_view;
    }


    public FrameLayout getLeftImageContainer() {
        return mLeftImageContainer;
    }

    public ConstraintLayout getRootLayout() {
        return mRootLayout;
    }

    /**
     * A zero id is ignored; any other id also makes the indicator visible.
     */
    public ImageContentView setIndicatorImage(int resId) {
        if (resId != 0) {
            setIndicatorVisibility(true);
            mIndicator.setImageResource(resId);
        }
        return this;
    }

    public ImageContentView setIndicatorVisibility(boolean visibilityStatus) {
        if (visibilityStatus) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Null is ignored, so this cannot clear a listener that was set earlier.
     */
    public ImageContentView setItemClickListener(View.OnClickListener itemClickListener) {
        if (itemClickListener != null) {
            mRootLayout.setOnClickListener(itemClickListener);
        }
        return this;
    }

    /**
     * Sets a ConstraintLayout dimension ratio string such as "1:1" or "16:9" on the left image
     * container. The cast requires the container's parent to be a ConstraintLayout.
     */
    public ImageContentView setLeftImageRatio(String ratioStr) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLeftImageContainer.getLayoutParams();
        layoutParams.dimensionRatio = ratioStr;

        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

}
