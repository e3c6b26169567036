/*
 * Shows a rounded brand row with a left image and a title, as a DetailItem whose setters are
 * overridden to act on this layout. The constructor binds the views, then installs one
 * GradientDrawable as the row background. Later color changes edit that drawable, so the rounded
 * corners stay.
 */
package com.talrevex.wang.formitem;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.wowprimeapp.app.R;

public class RsvnSelectBrandItem extends DetailItem {

    @BindView(R.id.container)
    FrameLayout         mContainer;
    @BindView(R.id.root_layout)
    RelativeLayout      mRootLayout;
    @BindView(R.id.left_image)
    ImageView           mLeftImage;
    @BindView(R.id.title)
    TextView            mTitle;
    @BindView(R.id.right_image)
    ImageView           mRightImage;

    private Context context;

    /**
     * One drawable per item, created at field init so initView can shape it. The corner radius and
     * the color both build up on this same object.
     */
    private GradientDrawable background = new GradientDrawable();

    public RsvnSelectBrandItem(Context context) {
        super(context);

        this.context = context;

        ButterKnife.bind(this, getView());

        // Runs after binding, since it sets the background on mRootLayout.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_rsvn_select_brand;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    private void initView() {
        background.setShape(GradientDrawable.RECTANGLE);
        // getDimensionPixelSize converts the dimen to whole pixels for the current density.
        background.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.common_corner_radius));
        mRootLayout.setBackground(background);
    }

    public RsvnSelectBrandItem loadLeftImage(String url) {
        // Null or empty URLs are skipped, leaving whatever image the view already shows.
        if (!TextUtils.isEmpty(url)) {
            ImageHelper.loadImageWithCorner(context, mLeftImage, url);
        }
        return this;
    }

    public String getTitleText() {
        return mTitle.getText().toString();
    }

    @Override
    public RsvnSelectBrandItem setBackgroundColor(int color) {
        // Setting the color on the shared drawable, not on the view, keeps the corner radius.
        background.setColor(color);
        return this;
    }

    @Override
    public RsvnSelectBrandItem setOnClickListener(View.OnClickListener listener) {
        mRootLayout.setOnClickListener(listener);
        return this;
    }

    @Override
    public RsvnSelectBrandItem setTitleText(int stringResId) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(stringResId);
        return this;
    }

    @Override
    public RsvnSelectBrandItem setTitleText(String text) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(text);
        return this;
    }

    @Override
    public RsvnSelectBrandItem setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    // The argument is a dimension resource id; 0 keeps the current size
    @Override
    public RsvnSelectBrandItem setTitleTextSize(int dimenResId) {
        if (dimenResId != 0) {
            // The size is already in pixels, so COMPLEX_UNIT_PX prevents a second scaling. For
            // example, a 16dp dimen at density 2 gives 32, and passing 32 as sp would draw about
            // 64 pixels.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(dimenResId));
        }
        return this;
    }

}
