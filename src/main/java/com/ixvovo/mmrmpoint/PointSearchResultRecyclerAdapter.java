/*
 * Adapts month headers and point records for the search result list, plus a load-more footer from
 * the base adapter. Each item's view type picks the header or record layout in setViewHolder, and
 * onBindData fills the matching holder. The activity drives the footer through setFooterLoading
 * and setFooterState and receives record taps through OnDetailClickListener.
 */
package com.ixvovo.mmrmpoint;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpointapi.model.local.MyPointDetailData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

public class PointSearchResultRecyclerAdapter extends RecyclerViewBaseAdapter<MyPointDetailData> {
    /**
     * Set by the activity; taps are ignored while it is null.
     */
    private OnDetailClickListener clickListener;
    /**
     * When true the footer's progress bar is hidden; when false it is shown.
     */
    private boolean footerLoading = false;

    public PointSearchResultRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getContentItemViewType(int position) {
        if (getDataList().isEmpty())
            return 0;

        return getData(position).getViewType();
    }

    // View type 10: month section header, 12: point record
    @Override
    public void onBindData(final RecyclerView.ViewHolder holder, final MyPointDetailData data, final int viewType) {
        // setViewHolder creates the holder class from the same view type, so these casts match.
        if (viewType == MyPointDetailData.VIEW_TYPE_SECTION_HEADER) {
            ((SectionHeader) holder).mSectionHeader.setText(data.getTitle());
        }

        if (viewType == MyPointDetailData.VIEW_TYPE_POINT_DATA) {
            PointDetailViewHolder detailViewHolder = (PointDetailViewHolder) holder;

            detailViewHolder.mTitle.setText(data.getTitle());

            // The amount format follows its sign: zero and positive values use the positive
            // string.
            String amountText = FormatHelper.sign(data.getAmount()) >= 0 ? mContext.getString(R.string.point_positiveamount, data.getAmount()) : mContext.getString(R.string.point_negativeamount, data.getAmount());
            detailViewHolder.mAmount.setText(amountText);

            // A fresh form adapter with two rows, transaction id and display datetime, is built on
            // every bind, so a recycled holder shows this record's rows.
            FormAdapter formAdapter = new FormAdapter();
            KeyValueBean recordId = new KeyValueBean();
            recordId.setKey(mContext.getString(R.string.point_txnid));
            recordId.setValue(data.getId());

            KeyValueBean datetime = new KeyValueBean();
            datetime.setKey(mContext.getString(R.string.point_txndatetime));
            datetime.setValue(data.getDatetime());

            KeyValueView keyValueView = new KeyValueView(mContext)
                    .addKeyValueData(recordId)
                    .addKeyValueData(datetime)
                    .setKeyTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text))
                    .setKeyTextSize(R.dimen.s)
                    .setValueTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text))
                    .setValueTextSize(R.dimen.s)
                    .setSeparator(R.string.g_colon)
                    .setSeparatorTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text))
                    .setSeparatorTextSize(R.dimen.s);

            formAdapter.setItems(keyValueView.build());

            detailViewHolder.mKeyValueForm.setAdapter(formAdapter);

            // The listener is set again on each bind, so a recycled row reports the record it
            // currently shows.
            detailViewHolder.mRootLayout.setOnClickListener(v -> {
                if (clickListener != null)
                    clickListener.onClick(data);
            });
        }
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the progress bar follows footerLoading. setFooterLoading merely stores the flag, so
        // a change shows when the footer is next bound.
        FooterViewHolder footerHolder = (FooterViewHolder) holder;
        if (footerLoading) {
            footerHolder.mProgressBar.setVisibility(View.GONE);
        } else {
            footerHolder.mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        FooterViewHolder holder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        // The footer's text is hidden once at creation, leaving only the progress bar.
        holder.mFooterText.setVisibility(View.GONE);

        return holder;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MyPointDetailData.VIEW_TYPE_SECTION_HEADER) {
            View holderView = LayoutInflater.from(mContext).inflate(R.layout.point_view_point_detail_section_header, parent, false);
            return new SectionHeader(holderView);
        }
        // Every type other than the section header, including 0 for an empty list, gets the record
        // layout with the title restyled to the main text size and color.
        View holderView = LayoutInflater.from(mContext).inflate(R.layout.formview_item_record_view, parent, false);

        PointDetailViewHolder viewHolder = new PointDetailViewHolder(holderView);
        // The size is read in pixels and applied with COMPLEX_UNIT_PX so it is not scaled again.
        viewHolder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.m));
        viewHolder.mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));

        return viewHolder;
    }

    public void setOnDetailClickListener(OnDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFooterLoading(boolean loading) {
        footerLoading = loading;
    }

    public interface OnDetailClickListener {
        void onClick(MyPointDetailData detailData);
    }

    public class SectionHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.section_header)
        TextView mSectionHeader;

        public SectionHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class PointDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        RelativeLayout mRootLayout;
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.label)
        TextView mTitle;
        @BindView(R.id.amount)
        TextView mAmount;
        @BindView(R.id.key_value_form)
        FormView mKeyValueForm;

        /**
         * ButterKnife.bind fills the annotated fields through the matching binding class, so they
         * are set before the adapter binds data.
         */
        public PointDetailViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
