/*
 * Lists stores for reservation in a RecyclerView, one row per StoreListInfo, and marks the row
 * whose store id equals the selected id with a highlighted icon. The base adapter creates rows
 * through setViewHolder and fills them through onBindData, which reads the wrapped StoreListData
 * and wires the row click. Callers set the selected id and the listener; the id is read at bind
 * time and the listener at click time.
 */
package com.talrevex.wang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrevex.wang.model.local.StoreListInfo;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.wowprimeapp.app.R;

public class RsvnStoreListRecyclerAdapter extends RecyclerViewBaseAdapter<StoreListInfo> {
    /**
     * Starts at 0, so before setSelectedStoreId is called, a store whose id is 0 shows as chosen.
     */
    private int selectedStoreId;
    /************
     * listener
     */
    private OnStoreClickListener listener;

    /*************
     * constructor
     */
    public RsvnStoreListRecyclerAdapter(Context context) {
        super(context);
    }

    /*************
     * function
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, StoreListInfo data, int position) {
        ListViewHolder viewHolder = (ListViewHolder) holder;
        // All displayed text comes from the StoreListData inside the item, and the distance text
        // is built with the base adapter's mContext.
        StoreListData storeData = data.getStoreListData();
        viewHolder.mStoreTitle.setText(storeData.getStoreName());
        viewHolder.mStoreAddress.setText(storeData.getStoreAddress());
        viewHolder.mStoreTel.setText(storeData.getStoreTel());
        viewHolder.mStoreDistance.setText(storeData.getDistanceText(mContext));

        // The lambda checks listener when tapped, so it may be set or replaced after rows are
        // bound; with none set the tap does nothing.
        viewHolder.mRootLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStoreClick(data);
            }
        });

        // Both branches set an icon because holders are reused: without the else, a recycled row
        // could keep the chosen icon of the store it showed before. With selectedStoreId 12, only
        // the row whose store id is 12 gets btn_reserve_store_choose_h.
        if (selectedStoreId == storeData.getStoreId())
            viewHolder.mImgSelect.setImageResource(R.mipmap.btn_reserve_store_choose_h);
        else
            viewHolder.mImgSelect.setImageResource(R.mipmap.btn_reserve_store_choose_n);
    }

    /**
     * Only stores the id; rows already bound keep their icon until onBindData runs for them again.
     */
    public void setSelectedStoreId(int storeId) {
        this.selectedStoreId = storeId;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.store_view_list, parent, false);
        return new ListViewHolder(v);
    }

    public void setOnStoreClickListener(OnStoreClickListener listener) {
        this.listener = listener;
    }

    public interface OnStoreClickListener {
        void onStoreClick(StoreListInfo data);
    }

    /********
     * view holder
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        RelativeLayout mRootLayout;
        @BindView(R.id.store_view_title)
        TextView mStoreTitle;
        @BindView(R.id.store_view_address)
        TextView mStoreAddress;
        @BindView(R.id.store_view_tel)
        TextView mStoreTel;
        @BindView(R.id.store_view_distance)
        TextView mStoreDistance;
        @BindView(R.id.img_select)
        ImageView mImgSelect;

        public ListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
