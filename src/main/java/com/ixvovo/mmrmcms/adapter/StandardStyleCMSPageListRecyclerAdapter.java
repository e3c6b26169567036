/*
 * Shows CMS pages as standard rows under chapter headers, each with a thumbnail rounded on its
 * left corners, a title and page-number text. It also changes the base adapter's footer into a
 * fixed text message. Each row's type comes from the item's getItemType: type 10 becomes a header
 * holder, and every other type becomes a page holder. onBindData fills the holder and sends taps
 * to the listener set through setListener.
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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class StandardStyleCMSPageListRecyclerAdapter extends RecyclerViewBaseAdapter<CMSListData> {
    /**
     * Optional; while it is null, taps on page rows are ignored.
     */
    private StandardStylePageClickListener listener;

    public StandardStyleCMSPageListRecyclerAdapter(Context context) {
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
            StandardStyleCMSPageListItemViewHolder viewHolder = (StandardStyleCMSPageListItemViewHolder)holder;
            viewHolder.mPageTitle.setText(cmsListData.getPageTitle());
            // The item builds its own page-number label and is given the adapter's context to do
            // so.
            viewHolder.mPageNumber.setText(cmsListData.getPageNumberText(mContext));
            // CornerType.LEFT from the Glide transformations library rounds only the thumbnail's
            // left-hand corners.
            ImageHelper.loadImageWithCorner(mContext, viewHolder.mPageImage, cmsListData.getPageImageUrl(), RoundedCornersTransformation.CornerType.LEFT);
            // The listener is looked up at tap time, so setting it after binding still takes
            // effect for this row.
            viewHolder.mRootLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPageClick(cmsListData);
                }
            });
        }
    }

    @Override
    protected int getContentItemViewType(int position) {
        // An empty list gives 0, which setViewHolder maps to the page layout. Otherwise the item's
        // type decides, for example 10 for a header.
        return getDataList().isEmpty() ? 0 : getData(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup viewGroup, int viewType) {
        // Only 10 gets the header layout; every other value, including 0, builds a page row.
        if (viewType == 10) {
            View view = LayoutInflater.
                    from(mContext).
                    inflate(R.layout.cms_view_section_header, viewGroup, false);
            return new SectionHeader(view);
        }

        View view = LayoutInflater.
                from(mContext).
                inflate(R.layout.cms_view_standard_style_page_list_item, viewGroup, false);
        return new StandardStyleCMSPageListItemViewHolder(view);
    }

    /**
     * The base class builds the footer holder, and the result is cast to FooterViewHolder, which
     * requires the base to return that type. The text is then shown with a fixed string resource
     * and the progress bar is hidden, so the footer shows a static message instead of a spinner.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup viewGroup, int footerType) {
        RecyclerViewBaseAdapter.FooterViewHolder footerViewHolder = (RecyclerViewBaseAdapter.FooterViewHolder)super.onCreateFooterItemViewHolder(viewGroup, footerType);
        footerViewHolder.mFooterText.setVisibility(View.VISIBLE);
        footerViewHolder.mFooterText.setText(R.string.stdstylecmspagelist_footer);
        footerViewHolder.mProgressBar.setVisibility(View.GONE);
        return footerViewHolder;
    }

    public void setListener(StandardStylePageClickListener listener) {
        this.listener = listener;
    }

    /**
     * A non-static inner holder whose package-visible fields are written by the generated binding
     * class.
     */
    public class StandardStyleCMSPageListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        ConstraintLayout mRootLayout;
        @BindView(R.id.page_image)
        ImageView mPageImage;
        @BindView(R.id.page_title)
        TextView mPageTitle;
        @BindView(R.id.page_number)
        TextView mPageNumber;

        public StandardStyleCMSPageListItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface StandardStylePageClickListener {
        void onPageClick(CMSListData cmsListData);
    }

    /**
     * Chapter title holder, created only when the view type is 10.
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
