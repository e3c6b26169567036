/*
 * Shows NewsListData rows in one of two layouts, a compact list row or a larger card, chosen by
 * one adapter-wide view mode. getContentItemViewType reports that mode as the type of every
 * content row. setViewHolder inflates the matching holder and applies brand visibility when it
 * creates it, and onBindData fills the holder with images, title, formatted date and a click
 * handler. The footer comes from the base adapter with its progress bar hidden.
 */
package com.ixvovo.mmrmnews.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmnews.R;
import com.ixvovo.mmrmnews.model.local.NewsListData;

import java.text.SimpleDateFormat;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewsListRecyclerAdapter extends RecyclerViewBaseAdapter<NewsListData> {

    /**
     * Read only in setViewHolder, so a change reaches holders created after it, not rows already
     * on screen.
     */
    private boolean brandVisible;

    /**
     * Holds a ViewModeEnum type such as 104 for list rows or 103 for cards; it stays 0 until
     * setViewMode runs.
     */
    private int viewMode;

    private OnNewsClickListener clickListener;

    public NewsListRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Any viewType other than 104 or 103 leaves the holder unbound.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final NewsListData item, int viewType) {
        // 104: list item view type
        if(viewType == ViewModeEnum.VIEW_TYPE_LIST) {
            // The cast holds because setViewHolder builds a ListViewHolder for exactly type 104.
            ListViewHolder listViewHolder = (ListViewHolder) holder;

            ImageHelper.loadImageWithCorner(mContext, listViewHolder.mNewsImage, item.getNewsImageUrl(), RoundedCornersTransformation.CornerType.LEFT);
            ImageHelper.loadImage(mContext, listViewHolder.mIcon, item.getBrandImageUrl());
            listViewHolder.mNewsTitle.setText(item.getNewsTitle());
            // A new SimpleDateFormat is built on each bind from the newslist_datetimeformat
            // pattern; a missing start time arrives as an empty string, since the getter never
            // returns null.
            listViewHolder.mNewsDate.setText(Utility.getDisplayDateFromResponse(mContext, item.getReleaseStartDatetime(), new SimpleDateFormat(mContext.getString(R.string.newslist_datetimeformat))));
            listViewHolder.mLabel.setText(item.getBrandName());

            // The listener field is read at click time, not at bind time, so a listener set after
            // binding still gets clicks on rows already shown; while it is null, clicks are
            // ignored.
            listViewHolder.mRootLayout.setOnClickListener(view -> {
                if(null != clickListener) {
                    clickListener.onNewsClick(item);
                }
            });
        }
        // 103: card item view type
        if(viewType == ViewModeEnum.VIEW_TYPE_BIG) {
            // Type 103 always comes with a CardViewHolder, because setViewHolder sends every type
            // other than 104 to the card layout.
            CardViewHolder cardViewHolder = (CardViewHolder) holder;

            ImageHelper.loadImageWithCorner(mContext, cardViewHolder.mNewsImage, item.getNewsImageUrl(), RoundedCornersTransformation.CornerType.TOP);
            ImageHelper.loadRoundImage(mContext, cardViewHolder.mNewsBrandImage, item.getBrandImageUrl(), true);
            cardViewHolder.mNewsTitle.setText(item.getNewsTitle());
            cardViewHolder.mNewsDate.setText(Utility.getDisplayDateFromResponse(mContext, item.getReleaseStartDatetime(), new SimpleDateFormat(mContext.getString(R.string.newslist_datetimeformat))));

            cardViewHolder.mRootLayout.setOnClickListener(view -> {
                if(null != clickListener) {
                    clickListener.onNewsClick(item);
                }
            });
        }
    }

    @Override
    protected int getContentItemViewType(int position) {
        // With no data every content row reports type 0, which setViewHolder turns into a card
        // holder and onBindData leaves unbound; otherwise all rows share one type, so viewMode 104
        // gives list rows at every position.
        if(getDataList().isEmpty()) {
            return 0;
        } else {
            return viewMode;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup viewGroup, int itemViewType) {
        // Relies on the base adapter returning a FooterViewHolder for footer types; the cast fails
        // otherwise.
        FooterViewHolder footerViewHolder = (FooterViewHolder) super.onCreateFooterItemViewHolder(viewGroup, itemViewType);
        footerViewHolder.mProgressBar.setVisibility(View.GONE);
        footerViewHolder.mFooterText.setText(R.string.newslist_footer);

        return footerViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewListType) {
        if(viewListType == ViewModeEnum.VIEW_TYPE_LIST) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_view_news_list_item, parent, false);
            ListViewHolder listViewHolder = new ListViewHolder(view);

            // getDimensionPixelSize already returns pixels, so the size is given in
            // COMPLEX_UNIT_PX to keep it from being scaled a second time.
            listViewHolder.mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.s));
            listViewHolder.mLabel.setTextColor(ContextCompat.getColor(mContext, R.color.common_brand_small_text));

            if(brandVisible) {
                listViewHolder.mIcon.setVisibility(View.VISIBLE);
                listViewHolder.mLabel.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the space of the icon and label in the row, while the card
                // branch uses GONE to remove the brand container from the layout.
                listViewHolder.mIcon.setVisibility(View.INVISIBLE);
                listViewHolder.mLabel.setVisibility(View.INVISIBLE);
            }

            return listViewHolder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.news_view_news_card_item, parent, false);
            CardViewHolder cardViewHolder = new CardViewHolder(view);

            if(brandVisible) {
                cardViewHolder.mBrandImageContainer.setVisibility(View.VISIBLE);
            } else {
                cardViewHolder.mBrandImageContainer.setVisibility(View.GONE);
            }

            return cardViewHolder;
        }
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; its fields are
     * package-private so the matching ViewBinding class can assign them.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.news_image)
        ImageView mNewsImage;

        @BindView(R.id.news_date)
        TextView mNewsDate;

        @BindView(R.id.news_title)
        TextView mNewsTitle;

        @BindView(R.id.icon)
        ImageView mIcon;

        @BindView(R.id.label)
        TextView mLabel;

        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;

        public ListViewHolder(View itemView) {
            super(itemView);

            // Fills the annotated fields through the matching ViewBinding class, so a missing or
            // mistyped view throws here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.news_image)
        ImageView mNewsImage;

        @BindView(R.id.upper_shadow)
        ImageView mUpperShadow;

        @BindView(R.id.lower_shadow)
        ImageView mLowerShadow;

        @BindView(R.id.news_card_caption)
        TextView mNewsCardCaption;

        @BindView(R.id.news_date)
        TextView mNewsDate;

        @BindView(R.id.news_title)
        TextView mNewsTitle;

        @BindView(R.id.news_brand_image_container)
        MaskableFrameLayout mBrandImageContainer;

        @BindView(R.id.news_brand_image)
        ImageView mNewsBrandImage;

        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;

        public CardViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

    public void setViewMode(@ViewModeEnum.ViewTypeDef int viewMode) {
        this.viewMode = viewMode;

        // Every row changes type at once, so the whole list is refreshed so that holders of the
        // new kind are created and bound.
        notifyDataSetChanged();
    }

    public void setClickListener(OnNewsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setBrandVisible(boolean brandVisible) {
        this.brandVisible = brandVisible;
    }

    public interface OnNewsClickListener {

        void onNewsClick(NewsListData data);

    }
}
