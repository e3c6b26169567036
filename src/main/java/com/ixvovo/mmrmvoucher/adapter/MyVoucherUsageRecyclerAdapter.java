/*
 * Lists voucher usage records, each showing a redeem time and a key-value form built from the
 * record's meta data. setViewHolder inflates the item layout, and ButterKnife fills the holder's
 * two widgets. On every bind, onBindData builds a new KeyValueView and a new FormAdapter and sets
 * them on the holder's FormView. This replaces whatever a reused holder displayed before.
 */
package com.ixvovo.mmrmvoucher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmvoucher.R;
import com.ixvovo.mmrmvoucher.model.MyVoucherUsageData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

public class MyVoucherUsageRecyclerAdapter extends RecyclerViewBaseAdapter<MyVoucherUsageData> {
    /**
     * The same context passed to the base class, kept here for inflation, colours, strings and the
     * KeyValueView.
     */
    private Context context;

    public MyVoucherUsageRecyclerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Passing false to inflate leaves attaching the view to the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.voucher_view_my_voucher_usage_list_item, parent, false);
        return new ListViewHolder(v);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyVoucherUsageData data, int viewType) {
        ListViewHolder viewHolder = (ListViewHolder) holder;
        viewHolder.mRedeemDatetime.setText(data.getUsageDatetime());
        // The rows come from data.getMeta(), each kept to a single line with the g_colon string
        // between key and value; build() ends the chain before the view is added to the form.
        KeyValueView keyValueView = new KeyValueView(context)
                .setKeyValueTextSize(R.dimen.keyValueTextSize)
                .setKeyValueTextColor(ContextCompat.getColor(context, R.color.common_list_second_text))
                .setIsItemSingleLine(true)
                .setKeyTextWidthByTextLength(0)
                .setSeparator(context.getString(R.string.g_colon))
                .addKeyValueDataList(data.getMeta())
                .build();
        // A fresh adapter with only this record's key-value view is made on every bind, so rows
        // from an earlier record never stay in a reused holder.
        FormAdapter itemAdapter = new FormAdapter();
        itemAdapter.addItem(keyValueView);
        viewHolder.mMetaFormView.setAdapter(itemAdapter);
    }


    /**
     * ButterKnife.bind in the constructor fills both fields and throws if either id is missing
     * from the inflated layout.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.redeem_datetime)
        TextView mRedeemDatetime;
        @BindView(R.id.meta)
        FormView mMetaFormView;

        public ListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
