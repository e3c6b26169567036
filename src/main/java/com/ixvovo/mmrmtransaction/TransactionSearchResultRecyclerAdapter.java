/*
 * Feeds a RecyclerView list of transaction history entries that mixes section-header rows and
 * transaction rows, each row chosen by the entry's own view type. setViewHolder inflates one of
 * two layouts per type, and onBindData fills it: headers get a title, and transaction rows get an
 * optional icon, a title, signed amount text and a key-value form rebuilt on each bind. A footer
 * row shows a progress bar until setLoadComplete(true) is called. Taps on a transaction's
 * key-value form go to the listener given to setListener, if one is set.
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

import common.util.helper.format.FormatHelper;

public class TransactionSearchResultRecyclerAdapter extends RecyclerViewBaseAdapter<TransactionHistoryData> {
    private Context context;
    private OnItemClickListener listener;
    /**
     * Starts false, so the footer spinner shows until the caller reports that loading is finished.
     */
    private boolean loadComplete = false;

    public interface OnItemClickListener {
        void onItemClick(TransactionHistoryData data);
    }

    public TransactionSearchResultRecyclerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, TransactionHistoryData data, int viewType) {
        // 10: section header row
        if (viewType == TransactionHistoryData.VIEW_TYPE_SECTION_HEADER) {
            ((SectionHeader) holder).mSectionHeader.setText(data.getTitle());
        }
        // 12: transaction record row
        if (viewType == TransactionHistoryData.VIEW_TYPE_TRANSACTION_DATA) {
            TransactionHistoryViewHolder txnHolder = (TransactionHistoryViewHolder) holder;
            // Both branches set visibility because holders are recycled; without the else, a row
            // with no icon URL could keep a previous row's visible icon.
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                txnHolder.mIcon.setVisibility(View.VISIBLE);
                ImageHelper.loadImage(context, txnHolder.mIcon, data.getIconUrl());
            } else {
                txnHolder.mIcon.setVisibility(View.GONE);
            }
            txnHolder.mTitle.setText(data.getTitle());
            // The amount string is parsed only to choose a template, and the original string is
            // passed as the format argument. For example, "-12.50" parses below zero and uses
            // txn_negativeamount, while "0" uses txn_positiveamount.
            String amountText = FormatHelper.parseNumber(data.getAmount()) >= 0 ?
                    context.getString(R.string.txn_positiveamount, data.getAmount()) :
                    context.getString(R.string.txn_negativeamount, data.getAmount());
            txnHolder.mAmount.setText(amountText);

            // A new adapter and KeyValueView are created on every bind, so a recycled holder's
            // form is replaced, not reused.
            FormAdapter keyValueFormAdapter = new FormAdapter();
            FormItemView keyValueFormItemView = new KeyValueView(context)
                                                    .addKeyValueDataList(data.getTxMeta())
                                                    .setKeyValueTextColor(ContextCompat.getColor(context, R.color.common_list_second_text))
                                                    .setKeyValueTextSize(R.dimen.text_size_body)
                                                    .setSeparator(R.string.g_colon)
                                                    .build();
            keyValueFormAdapter.addFormItem(keyValueFormItemView);
            txnHolder.mKeyValueForm.setAdapter(keyValueFormAdapter);
            // Only the key-value form's view gets a click handler here, not the whole row; the
            // listener is read at click time, so one set after binding still receives clicks.
            keyValueFormItemView.getView().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(data);
                }
            });
        }
    }

    @Override
    protected int getContentItemViewType(int position) {
        // An empty list yields type 0, which setViewHolder treats like any other non-header type.
        if (getDataList().isEmpty()) {
            return 0;
        } else {
            return getData(position).getViewType();
        }
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder footer, int position) {
        FooterViewHolder holder = (FooterViewHolder) footer;
        // Footer text is always hidden; only the progress bar changes with loadComplete.
        holder.mFooterText.setVisibility(View.GONE);
        if (loadComplete == true) {
            holder.mProgressBar.setVisibility(View.GONE);
        } else {
            holder.mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Every type other than the section header, including 0, gets the transaction row layout.
        if (viewType == TransactionHistoryData.VIEW_TYPE_SECTION_HEADER) {
            View headerItem = LayoutInflater.from(context).inflate(R.layout.transaction_view_transaction_history_section_header, parent, false);
            return new SectionHeader(headerItem);
        } else {
            View transaction = LayoutInflater.from(context).inflate(R.layout.formview_item_record_view, parent, false);
            TransactionHistoryViewHolder transactionHistoryViewHolder = new TransactionHistoryViewHolder(transaction);
            // Title colour is set once at creation, because onBindData sets only the text.
            transactionHistoryViewHolder.mTitle.setTextColor(ContextCompat.getColor(context, R.color.common_brand_small_text));
            return transactionHistoryViewHolder;
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag, so the footer shows the new state the next time it is bound.
     */
    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }

    public class SectionHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.section_header)
        TextView mSectionHeader;

        public SectionHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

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
}
