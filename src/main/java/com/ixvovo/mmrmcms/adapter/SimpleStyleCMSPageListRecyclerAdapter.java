/*
 * Shows CMS pages as plain form-style text rows with a right-pointing indicator, separated by
 * chapter headers. Each row's type comes from the item's getItemType. Type 10 gets a header
 * holder, and every other type gets a page holder. The page holder's look is fixed once, when
 * setViewHolder creates it, so onBindData only sets the title and the tap handler.
 */
package com.ixvovo.mmrmcms.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmcms.R;
import com.ixvovo.mmrmcms.model.local.CMSListData;

public class SimpleStyleCMSPageListRecyclerAdapter extends RecyclerViewBaseAdapter<CMSListData> {
    /**
     * Null until setListener is called; a tap with no listener is ignored.
     */
    private SimpleStylePageClickListener listener;

    public SimpleStyleCMSPageListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, CMSListData data, int position) {
        final CMSListData cmsListData = data;

        // 10: section header
        if (position == 10) {
            ((SectionHeader)holder).mSectionHeader.setText(cmsListData.getChapterTitle());
        }

        // 12: page item
        if (position == 12) {
            SimpleStyleCMSPageListItemViewHolder viewHolder = (SimpleStyleCMSPageListItemViewHolder)holder;
            viewHolder.mTitle.setText(cmsListData.getPageTitle());
            // The listener field is read when the tap happens, not when the row is bound, so
            // replacing the listener affects rows already on screen.
            viewHolder.mRootLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPageClick(cmsListData);
                }
            });
        }
    }

    @Override
    protected int getContentItemViewType(int position) {
        // Falls back to type 0 for an empty list; setViewHolder treats 0 like any non-header type.
        return getDataList().isEmpty() ? 0 : getData(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than 10 continues below and builds a styled page row.
        if (viewType == 10) {
            View view = LayoutInflater.
                    from(mContext).
                    inflate(R.layout.cms_view_section_header, viewGroup, false);
            return new SectionHeader(view);
        }

        // Both values come from the same dimension resource, so vertical and horizontal padding
        // are equal. setPadding receives them in left, top, right, bottom order.
        int paddingVertical = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_16);
        int paddingHorizontal = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_16);
        // A new drawable is built for each holder, so no two rows share one background object.
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        // getDimensionPixelSize turns the dimension into whole pixels, which is the unit
        // setCornerRadius expects.
        backgroundDrawable.setCornerRadius(mContext.getResources().getDimensionPixelSize(R.dimen.common_corner_radius));
        backgroundDrawable.setColor(ContextCompat.getColor(mContext, R.color.common_form_entry_background));

        View view = LayoutInflater.
                from(mContext).
                inflate(R.layout.formview_item_detail_item, viewGroup, false);
        SimpleStyleCMSPageListItemViewHolder holder = new SimpleStyleCMSPageListItemViewHolder(view);
        // Styling is applied at creation rather than in onBindData because it is the same for
        // every page row. It therefore stays in place when the holder is recycled.
        holder.mRootLayout.setBackground(backgroundDrawable);
        holder.mRootLayout.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        holder.mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.common_form_entry_second_text));
        // The indicator is made visible explicitly, so the arrow shows whatever the inflated
        // layout's own setting for it is.
        holder.mRightImage.setVisibility(View.VISIBLE);
        holder.mRightImage.setImageResource(R.drawable.btn_listcore_indicatorright_std_n);
        return holder;
    }

    public void setListener(SimpleStylePageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Fields match the ids in the form item layout and are filled by the generated binding class.
     * Because that class writes them directly, they must not be private.
     */
    public class SimpleStyleCMSPageListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        FrameLayout mContainer;
        @BindView(R.id.root_layout)
        RelativeLayout mRootLayout;
        @BindView(R.id.right_image)
        ImageView mRightImage;
        @BindView(R.id.title)
        TextView mTitle;

        public SimpleStyleCMSPageListItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface SimpleStylePageClickListener {
        void onPageClick(CMSListData cmsListData);
    }

    /**
     * Chapter title holder, created only for view type 10.
     */
    public class SectionHeader extends RecyclerView.ViewHolder{
        @BindView(R.id.section_header)
        TextView mSectionHeader;
        public SectionHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
