/*
 * Shows recommended stores as a vertical RecyclerView list with dividers and keeps a single
 * checked item. setData replaces the adapter's items and a local copy together. A tap marks the
 * tapped store as checked in that copy and reports its store id to the registered
 * ItemClickListener. Data only takes effect after onViewCreated has built the adapter.
 */
package com.ixvovo.mmrmstore;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmstore.adpter.RecommendStoreRecyclerAdapter;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;

import java.util.ArrayList;
import java.util.List;

public class RecommendStoreListFragment extends BaseFragment {
    private RecommendStoreRecyclerAdapter adapter;
    /**
     * Holds the same items as the adapter. updateCheckedState walks this list, not the adapter, to
     * set the checked flags.
     */
    private List<RecommendStoreListData> dataList = new ArrayList();
    private ItemClickListener itemClickListener;
    @BindView(R.id.store_list)
    RecyclerView mStoreList;

    public interface ItemClickListener {
        void onItemClick(int storeId);
    }

    @Override
    protected int getContentView() {
        return R.layout.store_fragment_store_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration divider = new DividerItemDecoration(this.mContext, layoutManager.getOrientation());
        divider.setDrawable(ContextCompat.getDrawable(this.mContext, R.drawable.bg_default_recycler_view_item_divider));
        this.adapter = new RecommendStoreRecyclerAdapter(this.mContext);
        this.adapter.setFooterState(false);
        this.adapter.setShowBrandIcon(true);
        // The checked state changes only when an outside listener is registered. With none, a tap
        // does nothing here.
        this.adapter.setItemClickListener(storeItem -> {
            if (this.itemClickListener != null) {
                this.updateCheckedState(storeItem);
                this.itemClickListener.onItemClick(storeItem.getStoreId());
            }
        });
        this.mStoreList.addItemDecoration(divider);
        this.mStoreList.setLayoutManager(layoutManager);
        this.mStoreList.setAdapter(this.adapter);
    }

    /**
     * Before onViewCreated the adapter is null, so the data is dropped rather than queued.
     */
    public void setData(List<RecommendStoreListData> data) {
        RecommendStoreRecyclerAdapter recommendStoreRecyclerAdapter = this.adapter;
        if (recommendStoreRecyclerAdapter != null) {
            // Both lists are cleared and then filled from the same input, so they stay in step.
            recommendStoreRecyclerAdapter.clear();
            this.dataList.clear();
            this.adapter.addAll(data);
            this.dataList.addAll(data);
        }
    }

    /**
     * Checks every item whose id equals the tapped id and unchecks the rest. For example, with ids
     * 3, 7 and 9, tapping 7 gives false, true, false. Duplicate ids would all be checked.
     */
    public void updateCheckedState(RecommendStoreListData rootItem) {
        for (RecommendStoreListData data : this.dataList) {
            if (data.getStoreId() == rootItem.getStoreId()) {
                data.setChecked(true);
            } else {
                data.setChecked(false);
            }
        }
        // A full refresh is used because any row's flag may have changed.
        this.adapter.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
