/*
 * Connects a CardViewHolder's nine view fields to the views inside its inflated card layout, and
 * clears them again. The constructor finds each id under the given root view with Butter Knife's
 * Utils.findRequiredViewAsType. That call throws when a view is missing or has the wrong type, and
 * it names the field from the description string in its message. The holder is kept so that unbind
 * can null the same fields later, and unbind may run only once.
 */
package com.ixvovo.mmrmnews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmnews.R;

/**
 * ButterKnife.bind in CardViewHolder finds this class by the holder's binary class name plus
 * _ViewBinding, so the name must stay exactly as it is.
 */
public class NewsListRecyclerAdapter$CardViewHolder_ViewBinding implements Unbinder {
    private NewsListRecyclerAdapter.CardViewHolder target;

    public NewsListRecyclerAdapter$CardViewHolder_ViewBinding(NewsListRecyclerAdapter.CardViewHolder target, View source) {
        this.target = target;
        target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'mNewsImage'", ImageView.class);
        target.mUpperShadow = Utils.findRequiredViewAsType(source, R.id.upper_shadow, "field 'mUpperShadow'", ImageView.class);
        target.mLowerShadow = Utils.findRequiredViewAsType(source, R.id.lower_shadow, "field 'mLowerShadow'", ImageView.class);
        target.mNewsCardCaption = Utils.findRequiredViewAsType(source, R.id.news_card_caption, "field 'mNewsCardCaption'", TextView.class);
        target.mNewsDate = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'mNewsDate'", TextView.class);
        target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
        target.mBrandImageContainer = Utils.findRequiredViewAsType(source, R.id.news_brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
        target.mNewsBrandImage = Utils.findRequiredViewAsType(source, R.id.news_brand_image, "field 'mNewsBrandImage'", ImageView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        NewsListRecyclerAdapter.CardViewHolder target = this.target;
        // A second unbind call finds target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewsImage = null;
        target.mUpperShadow = null;
        target.mLowerShadow = null;
        target.mNewsCardCaption = null;
        target.mNewsDate = null;
        target.mNewsTitle = null;
        target.mBrandImageContainer = null;
        target.mNewsBrandImage = null;
        target.mRootLayout = null;
    }
}
