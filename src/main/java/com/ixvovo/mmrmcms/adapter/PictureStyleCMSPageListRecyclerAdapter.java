/*
 * Shows a list of CMS pages as picture tiles, split up by chapter section headers. The base
 * adapter asks getContentItemViewType for each row's type, and that type comes from the item's own
 * getItemType. setViewHolder turns type 10 into a header holder and every other type into a page
 * holder. onBindData then fills the holder and sends taps to the listener given through
 * setListener.
 */
package com.ixvovo.mmrmcms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmcms.R;
import com.ixvovo.mmrmcms.model.local.CMSListData;

public class PictureStyleCMSPageListRecyclerAdapter extends RecyclerViewBaseAdapter<CMSListData> {
    /**
     * Stays null until setListener is called; until then, taps on a page row do nothing.
     */
    private PictureStylePageClickListener listener;

    public PictureStyleCMSPageListRecyclerAdapter(Context context) {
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
            PictureStyleCMSPageListItemViewHolder viewHolder = (PictureStyleCMSPageListItemViewHolder)holder;
            viewHolder.mPageNumber.setText(String.valueOf(cmsListData.getPageNumber()));
            ImageHelper.loadImage(mContext, viewHolder.mPageImage, cmsListData.getPageImageUrl());
            // The lambda captures this row's data but reads the listener field only at tap time,
            // so a listener set after binding still gets the tap.
            viewHolder.mRootLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPageClick(cmsListData);
                }
            });
        }
    }

    @Override
    protected int getContentItemViewType(int position) {
        // An empty data list yields type 0, which setViewHolder maps to the page-row layout.
        // Otherwise the item's own type is used, for example 10 for a header.
        return getDataList().isEmpty() ? 0 : getData(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup viewGroup, int viewType) {
        // Only 10 selects the header layout; 12, 0 or any other value falls through to the page
        // row.
        if (viewType == 10) {
            View view = LayoutInflater.
                    from(mContext).
                    inflate(R.layout.cms_view_section_header, viewGroup, false);
            return new SectionHeader(view);
        }

        View view = LayoutInflater.
                from(mContext).
                inflate(R.layout.cms_view_picture_style_cms_page_list_item, viewGroup, false);
        return new PictureStyleCMSPageListItemViewHolder(view);
    }

    public void setListener(PictureStylePageClickListener listener) {
        this.listener = listener;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter. Its annotated
     * fields must not be private, because the generated binding class writes them directly.
     */
    public class PictureStyleCMSPageListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;
        @BindView(R.id.page_image)
        ImageView mPageImage;
        @BindView(R.id.page_number)
        TextView mPageNumber;

        public PictureStyleCMSPageListItemViewHolder(View view) {
            super(view);
            // Binding happens once per created holder, so later binds on recycled holders only
            // reuse the looked-up views.
            ButterKnife.bind(this, view);
        }
    }

    public interface PictureStylePageClickListener {
        void onPageClick(CMSListData cmsListData);
    }

    /**
     * Holds the chapter title view. It is created only for view type 10 and is filled by the same
     * generated binding pattern as the page holder.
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
