/*
 * Turns the activity's flat row list into a RecyclerView of month headers and transaction rows,
 * plus a footer that shows either a progress bar or an end-of-list message. The view type stored
 * in each row picks both the holder created in setViewHolder and the branch taken in onBindData.
 * The activity flips footerLoading through setFooterLoading when paging starts over or runs out.
 */
package com.ixvovo.mmrmtransaction;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmtransactionapi.model.local.TransactionHistoryData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItemView;

public class TransactionHistoryRecyclerAdapter extends RecyclerViewBaseAdapter<TransactionHistoryData> {

    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    /**
     * Receives taps on a transaction row's key-value form; it may stay null, in which case taps do
     * nothing.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(TransactionHistoryData data);
    }

    public TransactionHistoryRecyclerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * True once no further page exists: the footer then shows its text instead of the spinner.
     */
    private boolean footerLoading = false;

    private Context context;

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, TransactionHistoryData data, int viewType) {
        // view type 10: section header
        if (viewType == TransactionHistoryData.VIEW_TYPE_SECTION_HEADER) {
            SectionHeader header = (SectionHeader) holder;
            header.mSectionHeader.setText(data.getTitle());
        }

        // view type 12: transaction item
        if (viewType == TransactionHistoryData.VIEW_TYPE_TRANSACTION_DATA) {
            TransactionHistoryViewHolder vh = (TransactionHistoryViewHolder) holder;
            // Rows without an icon URL clear and hide the image, so a recycled holder does not
            // keep the previous row's picture.
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                vh.mIcon.setVisibility(View.VISIBLE);
                ImageHelper.loadImage(context, vh.mIcon, data.getIconUrl());
            } else {
                vh.mIcon.setImageDrawable(null);
                vh.mIcon.setVisibility(View.GONE);
            }
            vh.mTitle.setText(data.getTitle());
            vh.mAmount.setText(data.getAmount());

            // A fresh form adapter and key-value item are built from the row's metadata on each
            // bind, so a recycled holder never keeps old pairs; the click listener goes on that
            // item's view.
            FormAdapter keyValueViewHolderAdapter = new FormAdapter();
            FormItemView formItem = new KeyValueView(context)
                    .addKeyValueDataList(data.getTxMeta())
                    .setKeyValueTextColor(ContextCompat.getColor(context, R.color.common_list_second_text))
                    .setKeyTextSize(R.dimen.s)
                    .setValueTextSize(R.dimen.s)
                    .setSeparator(R.string.g_colon)
                    .setSeparatorTextSize(R.dimen.s)
                    .build();
            keyValueViewHolderAdapter.addItem(formItem);
            vh.mKeyValueForm.setAdapter(keyValueViewHolderAdapter);
            formItem.getView().setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(data);
                }
            });
        }
    }

    @Override
    protected int getContentItemViewType(int position) {
        // Returns 0 while the list is empty, otherwise the type stored in the row itself.
        if (getDataList().isEmpty()) return 0;
        return getData(position).getViewType();
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder vh = (FooterViewHolder) holder;
        // footerLoading true means the end was reached, so the spinner is hidden and the footer
        // message shown; false shows only the spinner.
        if (footerLoading) {
            vh.mProgressBar.setVisibility(View.GONE);
            vh.mFooterText.setVisibility(View.VISIBLE);
            vh.mFooterText.setText(R.string.txnhistory_footer);
        } else {
            vh.mProgressBar.setVisibility(View.VISIBLE);
            vh.mFooterText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the section header gets a transaction row holder, whose title color
        // is set once here rather than on each bind.
        if (viewType == TransactionHistoryData.VIEW_TYPE_SECTION_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.transaction_view_transaction_history_section_header, parent, false);
            return new SectionHeader(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.formview_item_record_view, parent, false);
            TransactionHistoryViewHolder vh = new TransactionHistoryViewHolder(view);
            vh.mTitle.setTextColor(ContextCompat.getColor(context, R.color.common_brand_small_text));
            return vh;
        }
    }

    /**
     * Holder for a month header; ButterKnife fills mSectionHeader during construction.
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
     * Holder for one transaction row; ButterKnife fills its fields in the constructor, so the
     * record layout must contain each of them.
     */
    public class TransactionHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView mIcon;

        @BindView(R.id.label)
        TextView mTitle;

        @BindView(R.id.amount)
        TextView mAmount;

        @BindView(R.id.key_value_form)
        FormView mKeyValueForm;

        public TransactionHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only stores the flag; it takes effect the next time the footer is bound.
     */
    public void setFooterLoading(boolean loading) {
        footerLoading = loading;
    }
}
