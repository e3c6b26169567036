/*
 * Feeds a RecyclerView with menu categories shown as one title header, section header rows and
 * list rows. The base adapter sizes positions through getHeaderItemCount and
 * getContentItemViewType. It then builds holders with setViewHolder or
 * onCreateHeaderItemViewHolder, and fills them with onBindData or onBindHeaderItemViewHolder.
 * viewType, headerTitle and listener are state set by the screen, and only setViewType refreshes
 * the list itself.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmenu.R;
import com.ixvovo.mmrmmenu.model.local.MenuCategoryListData;
import com.ixvovo.mmrmmenu.widget.MenuCategoryItemView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 菜單列表的adapter
 */
public class MenuCategoryListRecyclerAdapter extends RecyclerViewBaseAdapter<MenuCategoryListData> {

    /**
     * Row style for every item that is not a section header; it stays 0 until setViewType is
     * called.
     */
    @ViewModeEnum.ViewTypeDef
    private int viewType;
    private OnItemClickListener listener;
    private String headerTitle;

    public MenuCategoryListRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is the value getContentItemViewType chose for the item, so type 10 fills a
     * SectionHeader and the list type fills a ListViewHolder; any other type is left unfilled.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MenuCategoryListData data, int viewType) {
        //Section Header
        if (viewType == 10) {
            SectionHeader mHolder = (SectionHeader) holder;
            mHolder.mSectionHeader.setText(data.getTitle());
        }
        //ListView
        if (viewType == ViewModeEnum.VIEW_TYPE_LIST) {
            ListViewHolder mHolder = (ListViewHolder) holder;
            // Reset to the placeholder before loading, so a reused row starts from the default
            // picture rather than the last category's.
            mHolder.mMenuImage.setImageResource(R.mipmap.img_common_placeholder_pic_n);
            ImageHelper.loadImageWithCorner(mContext, mHolder.mMenuImage, data.getFeatureImage().getUrl(), RoundedCornersTransformation.CornerType.LEFT);
            mHolder.mMenuTitle.setText(data.getTitle());

            // Set again on every bind so a click reports the item now shown; listener is read at
            // click time, so setListener may come after binding.
            mHolder.mRootLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(data);
                }
            });
        }
    }

    /**
     * 菜單排版樣式
     *
     * @param viewType com.ixvovo.mmrmbase.model.local.ViewModeEnum.ViewTypeDef
     */
    public void setViewType(@ViewModeEnum.ViewTypeDef int viewType) {
        // Every non-section row takes this type, so all rows are redrawn to swap their holder
        // kind.
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    @Override
    protected int getContentItemViewType(int position) {
        if (getDataList().isEmpty()) {
            return 0;
        }
        //Section Header
        if (getDataList().get(position).getViewType() == 10) {
            // An item reporting type 10 stays a section header whatever style is chosen; e.g. with
            // the list style, data whose types are [10, other] give one section header, then one
            // list row.
            return 10;
        }
        return viewType;
    }

    @Override
    protected int getHeaderItemCount() {
        // The single title header exists only when there is data, so an empty list shows no rows
        // at all.
        if (getDataList().isEmpty()) {
            return 0;
        }
        return 1;
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuHeaderViewHolder mHolder = (MenuHeaderViewHolder) holder;
        // A null or empty title still sets empty text, clearing any title a reused header holder
        // carried.
        if (!TextUtils.isEmpty(headerTitle)) {
            mHolder.mMenuHeader.setText(headerTitle);
        } else {
            mHolder.mMenuHeader.setText("");
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so it takes the parent's layout params and
        // the RecyclerView attaches it itself.
        View viewItem = LayoutInflater.from(mContext).inflate(R.layout.menu_view_menu_list_header, parent, false);
        return new MenuHeaderViewHolder(viewItem);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        //ListView
        if (viewType == ViewModeEnum.VIEW_TYPE_LIST) {
            MenuCategoryItemView itemView = new MenuCategoryItemView(mContext);
            itemView.setIndicatorVisibility(true);
            itemView.setImageResource(R.mipmap.img_common_placeholder_pic_n);
            // The row is built in code with no parent, so it is given full width and content
            // height here.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.getRootLayout().setLayoutParams(layoutParams);
            // The holder wraps the widget's root layout, which must carry the ids ListViewHolder
            // binds.
            return new ListViewHolder(itemView.getRootLayout());
        }
        //Section Header
        if (viewType == 10) {
            View viewItem = LayoutInflater.from(mContext).inflate(R.layout.menu_view_section_header, parent, false);
            return new SectionHeader(viewItem);
        }
        return null;
    }

    /**
     * ListView Holder
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled in the constructor by ButterKnife.bind through
         * MenuCategoryListRecyclerAdapter$ListViewHolder_ViewBinding; mRootLayout takes the row's
         * click listener.
         */
        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;
        @BindView(R.id.menu_menu_list_cart_image_id)
        ImageView mMenuImage;
        @BindView(R.id.menu_item_title)
        TextView mMenuTitle;

        public ListViewHolder(View itemView) {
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
            // getDimensionPixelSize already returns pixels, so the size is applied in
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            mSectionHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.section_header_text_size));
            mSectionHeader.setTextColor(ContextCompat.getColor(mContext, R.color.background_text_second));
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

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the adapter, so the new title appears only when the header is next bound.
     */
    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    /**
     * 定義Item List點擊事件
     */
    public interface OnItemClickListener {
        void onItemClick(MenuCategoryListData data);
    }

}
