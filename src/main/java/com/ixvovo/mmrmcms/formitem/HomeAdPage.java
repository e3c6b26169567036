/*
 * A single carousel slide that shows an ad image at a set aspect ratio, a brand logo, a title, a
 * brand subtitle, a description and a date, all bound from its layout by ButterKnife. The
 * constructor binds the views and sets the title width from the screen width. The chainable
 * setters then fill in content and visibility, and HomeAd uses getRootLayout as the pager page.
 */
package com.ixvovo.mmrmcms.formitem;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import lib.kit.util.ui.ScreenUtils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmcms.R;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.wmaformview.item.FormItemView;

public class HomeAdPage extends FormItemView {

    @BindView(R.id.root_layout)
    ConstraintLayout mRootLayout;
    @BindView(R.id.ad_image)
    ImageView mAdImage;
    @BindView(R.id.ad_brand_image)
    ImageView mAdBrandImage;
    @BindView(R.id.ad_brand_image_container)
    MaskableFrameLayout mAdImageContainer;
    @BindView(R.id.ad_title)
    TextView mAdTitle;
    @BindView(R.id.ad_subtitle)
    TextView mAdSubtitle;
    @BindView(R.id.ad_description)
    TextView mAdDescription;
    @BindView(R.id.ad_description_container)
    LinearLayout mAdDescriptionContainer;
    @BindView(R.id.ad_date)
    TextView mAdDate;

    private Context mContext;

    public HomeAdPage(Context context) {
        super(context);
        mContext = context;
        // Binding must come before initView, which reads the bound views' padding and layout
        // params.
        ButterKnife.bind(this, getView());
        initView();
    }

    private void initView() {
        // The existing LayoutParams object is changed in place, and the new width is applied at
        // the next layout pass.
        ViewGroup.LayoutParams titleLayoutParams = mAdTitle.getLayoutParams();
        // The title width is the screen width minus the brand image size, the description's left padding and
        // the image container's right margin. For example, 1080 - 120 - 30 - 20 = 910 px. The cast
        // means the context must be an Activity, or a ClassCastException is thrown.
        titleLayoutParams.width = ScreenUtils.getScreenWidth((Activity) mContext) -
                mContext.getResources().getDimensionPixelSize(R.dimen.cms_home_ad_brand_image_size) -
                mAdDescriptionContainer.getPaddingLeft() - ((ViewGroup.MarginLayoutParams) mAdImageContainer.getLayoutParams()).rightMargin;

    }

    @Override
    public int getLayoutId() {
        return R.layout.cms_formview_item_home_ad_page;
    }

    /**
     * HomeAd adds this view to the pager adapter as the page itself.
     */
    public ConstraintLayout getRootLayout() {
        return mRootLayout;
    }

    public HomeAdPage setAdDescriptionVisibility(boolean visible) {
        if (visible) {
            mAdDescriptionContainer.setVisibility(View.VISIBLE);
        } else {
            mAdDescriptionContainer.setVisibility(View.GONE);
        }
        return this;
    }

    public HomeAdPage setAdImage(FeatureImage image) {
        // The image must not be null, because its URL is read straight away.
        ImageHelper.loadImage(mContext, mAdImage, image.getUrl());
        return this;
    }

    public HomeAdPage setBrandImage(FeatureImage image) {
        ImageHelper.loadRoundImage(mContext, mAdBrandImage, image.getUrl(), true);
        return this;
    }

    public HomeAdPage setBrandImageVisibility(boolean visible) {
        if (visible) {
            // The container and the logo are shown or hidden together, so no empty masked frame is
            // left behind.
            mAdImageContainer.setVisibility(View.VISIBLE);
            mAdBrandImage.setVisibility(View.VISIBLE);
        } else {
            mAdImageContainer.setVisibility(View.GONE);
            mAdBrandImage.setVisibility(View.GONE);
        }
        return this;
    }

    public HomeAdPage setDateText(String date) {
        mAdDate.setText(date);
        return this;
    }

    public HomeAdPage setDateVisibility(boolean visible) {
        if (visible) {
            mAdDate.setVisibility(View.VISIBLE);
        } else {
            mAdDate.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * In the int overloads, 0 means no resource and leaves the current text unchanged; the String
     * overloads always set the text.
     */
    public HomeAdPage setDescriptionText(int text) {
        if (text != 0) {
            mAdDescription.setText(text);
        }
        return this;
    }

    public HomeAdPage setDescriptionTextColor(int color) {
        mAdDescription.setTextColor(color);
        return this;
    }

    public HomeAdPage setDescriptionTextSize(int size) {
        if (size != 0) {
            // The argument is a dimension resource id. It is converted to pixels and applied with
            // COMPLEX_UNIT_PX so that it is not scaled a second time.
            mAdDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(size));
        }
        return this;
    }

    public HomeAdPage setImageDimenRatio(String imageDimenRatio) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mAdImage.getLayoutParams();
        // Uses ConstraintLayout's ratio format; for example, "16:9" makes the image's height 9/16
        // of its width.
        params.dimensionRatio = imageDimenRatio;
        mAdImage.setLayoutParams(params);
        return this;
    }

    public HomeAdPage setOnClickListener(View.OnClickListener onClickListener) {
        // The listener goes on the root, so a tap anywhere on the slide triggers it.
        mRootLayout.setOnClickListener(onClickListener);
        return this;
    }

    public HomeAdPage setSubTitleTextColor(int color) {
        mAdSubtitle.setTextColor(color);
        return this;
    }

    public HomeAdPage setSubTitleTextSize(int size) {
        if (size != 0) {
            mAdSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(size));
        }
        return this;
    }

    public HomeAdPage setSubtitleDrawable(Drawable subtitleDrawableStart) {
        // Puts the drawable at the start of the subtitle at its intrinsic size; passing null
        // removes it.
        mAdSubtitle.setCompoundDrawablesWithIntrinsicBounds(subtitleDrawableStart, null, null, null);
        return this;
    }

    public HomeAdPage setSubtitleText(int text) {
        if (text != 0) {
            mAdSubtitle.setText(text);
        }
        return this;
    }

    public HomeAdPage setSubtitleVisibility(boolean visible) {
        if (visible) {
            mAdSubtitle.setVisibility(View.VISIBLE);
        } else {
            mAdSubtitle.setVisibility(View.GONE);
        }
        return this;
    }

    public HomeAdPage setTitleText(int text) {
        if (text != 0) {
            mAdTitle.setText(text);
        }
        return this;
    }

    public HomeAdPage setTitleTextColor(int color) {
        mAdTitle.setTextColor(color);
        return this;
    }

    public HomeAdPage setTitleTextSize(int size) {
        if (size != 0) {
            mAdTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(size));
        }
        return this;
    }

    public HomeAdPage setDescriptionText(String descriptionText) {
        mAdDescription.setText(descriptionText);
        return this;
    }

    public HomeAdPage setSubtitleText(String subtitleText) {
        mAdSubtitle.setText(subtitleText);
        return this;
    }

    public HomeAdPage setTitleText(String titleText) {
        mAdTitle.setText(titleText);
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }
}
