/*
 * Feeds a RecyclerView with menu items shown as one title header, plus section headers and rows in
 * a chosen style: list rows for the list type and cards for any other type. The base adapter sizes
 * positions through getHeaderItemCount and getContentItemViewType. It builds holders with
 * setViewHolder or onCreateHeaderItemViewHolder and fills them with onBindData or
 * onBindHeaderItemViewHolder. viewType, headerTitle and listener are set from outside, and only
 * setViewType redraws the list.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmenu.R;
import com.ixvovo.mmrmmenu.model.local.MenuListData;
import com.ixvovo.mmrmmenu.widget.MenuItemView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 菜單列表的adapter
 */
public class MenuListRecyclerAdapter extends RecyclerViewBaseAdapter<MenuListData> {

    /**
     * Style for every row not marked as a section header: the list type yields list rows, and any
     * other value yields cards.
     */
    @ViewModeEnum.ViewTypeDef
    private int viewType;
    private OnItemClickListener listener;
    private String headerTitle;

    public MenuListRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * At most one branch matches a holder. Section and list rows are chosen by viewType, while
     * card rows are chosen by the holder's class, because the card type is any value that is
     * neither the list type nor 10.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MenuListData data, int viewType) {
        //Section Header
        if (viewType == 10) {
            SectionHeader mHolder = (SectionHeader) holder;
            mHolder.mSectionHeader.setText(data.getTitle());
        }
        //ListView
        if (viewType == ViewModeEnum.VIEW_TYPE_LIST) {
            ListViewHolder mHolder = (ListViewHolder) holder;
            // Placeholder first, so a reused row starts from the default picture instead of the
            // last item's.
            mHolder.mMenuImage.setImageResource(R.mipmap.img_common_placeholder_pic_n);
            // List rows round the left corners, while card rows below round the top ones.
            ImageHelper.loadImageWithCorner(mContext, mHolder.mMenuImage, data.getFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.LEFT);
            mHolder.mMenuTitle.setText(data.getTitle());
            mHolder.mMenuSummary.setText(data.getSummary());
            mHolder.mMenuPrice.setText(data.getPrice());

            // Re-set on each bind so a click reports the item now shown; listener is read at click
            // time, so it may be set after binding.
            mHolder.mRootLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(data);
                }
            });
        }
        //Card View
        if (holder instanceof CardViewHolder) {
            CardViewHolder mHolder = (CardViewHolder) holder;
            mHolder.mMenuImage.setImageResource(R.mipmap.img_common_placeholder_pic_n);
            ImageHelper.loadImageWithCorner(mContext, mHolder.mMenuImage, data.getFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.TOP);
            mHolder.mMenuTitle.setText(data.getTitle());
            mHolder.mMenuSummary.setText(data.getSummary());
            mHolder.mMenuPrice.setText(data.getPrice());
            mHolder.mRootLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(data);
                }
            });
        }
    }

    @Override
    protected int getContentItemViewType(int position) {
        if (getDataList().isEmpty()) {
            return 0;
        }
        //Section Header
        if (getDataList().get(position).getViewType() == 10) {
            // An item reporting type 10 stays a section header in any style; e.g. in card style,
            // items with types [10, other, other] give one section header and two cards.
            return 10;
        }
        return viewType;
    }

    @Override
    protected int getHeaderItemCount() {
        // There is no header without data, so an empty list shows no rows at all.
        if (getDataList().isEmpty()) {
            return 0;
        }
        return 1;
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuHeaderViewHolder mHolder = (MenuHeaderViewHolder) holder;
        // A null or empty title sets empty text, clearing what a reused header held.
        if (!TextUtils.isEmpty(headerTitle)) {
            mHolder.mMenuHeader.setText(headerTitle);
        } else {
            mHolder.mMenuHeader.setText("");
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent but not attached, so it takes the parent's layout params and the
        // RecyclerView attaches it.
        View viewItem = LayoutInflater.from(mContext).inflate(R.layout.menu_view_menu_list_header, parent, false);
        return new MenuHeaderViewHolder(viewItem);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        //ListView
        if (viewType == ViewModeEnum.VIEW_TYPE_LIST) {
            // The list row is a widget built in code with its indicator hidden; since it has no
            // parent, full-width, content-height params are set on its root.
            ImageContentView itemView = new MenuItemView(mContext);
            itemView.setIndicatorVisibility(false);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.getRootLayout().setLayoutParams(layoutParams);
            // The holder wraps that root, which must hold the ids ListViewHolder binds.
            return new ListViewHolder(itemView.getRootLayout());
        }
        //Section Header
        if (viewType == 10) {
            View viewItem = LayoutInflater.from(mContext).inflate(R.layout.menu_view_section_header, parent, false);
            return new SectionHeader(viewItem);
        }
        //Card View
        View viewItem = LayoutInflater.from(mContext).inflate(R.layout.menu_view_menu_list_card, parent, false);
        // Every type other than the list type and 10 reaches this inflated card layout.
        return new CardViewHolder(viewItem);
    }

    /**
     * ListView Holder
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled in the constructor by ButterKnife.bind through
         * MenuListRecyclerAdapter$ListViewHolder_ViewBinding; the image id differs from the
         * card's.
         */
        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;
        @BindView(R.id.menu_menu_list_cart_image_id)
        ImageView mMenuImage;
        @BindView(R.id.menu_item_title)
        TextView mMenuTitle;
        @BindView(R.id.menu_item_summary)
        TextView mMenuSummary;
        @BindView(R.id.menu_item_price)
        TextView mMenuPrice;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Card View Holder
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {

        /**
         * Same fields as the list holder, but the image is menu_item_image from the card layout.
         */
        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;
        @BindView(R.id.menu_item_image)
        ImageView mMenuImage;
        @BindView(R.id.menu_item_title)
        TextView mMenuTitle;
        @BindView(R.id.menu_item_summary)
        TextView mMenuSummary;
        @BindView(R.id.menu_item_price)
        TextView mMenuPrice;

        public CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Section Holder
     */
    public class SectionHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.section_header)
        TextView mSectionHeader;

        public SectionHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Header Holder
     */
    public class MenuHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.menu_list_header)
        TextView mMenuHeader;

        public MenuHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 菜單排版樣式
     *
     * @param viewType  com.ixvovo.mmrmbase.model.local.ViewModeEnum.ViewTypeDef
     */
    public void setViewType(@ViewModeEnum.ViewTypeDef int viewType) {
        // All non-section rows take this type, so every row is redrawn to rebuild holders of the
        // new kind.
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the adapter, so the title shows when the header is next bound.
     */
    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    /**
     * 定義Item List點擊事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the menu item of the tapped list or card row.
         */
        void onItemClick(MenuListData data);
    }

}
