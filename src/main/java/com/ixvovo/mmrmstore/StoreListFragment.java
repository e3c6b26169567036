/*
 * Shows store entries in a vertical list with dividers and reports taps to a listener set by the
 * host, passing on the store id. The list is built in onViewCreated, after the view binding has
 * filled mStoreList. The listener's onListReady fires only at that point, so setListener must run
 * before the view is created for that signal to arrive. The public setters forward to the adapter
 * and do nothing until it exists.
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
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmstore.adpter.StoreListRecyclerAdapter;

import java.util.List;

public class StoreListFragment extends BaseFragment {
    private StoreListRecyclerAdapter recyclerAdapter;
    private StoreListListener listener;
    
    @BindView(R.id.store_list) RecyclerView mStoreList;

    /**
     * Callbacks to the host; each is skipped while no listener is set.
     */
    public interface StoreListListener {
        void onItemClick(int storeId);
        void onListReady();
    }

    @Override
    protected int getContentView() {
        return R.layout.store_fragment_store_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));
        recyclerAdapter = new StoreListRecyclerAdapter(mContext);
        // The footer starts hidden.
        recyclerAdapter.setFooterState(false);
        // The adapter hands back the tapped entry, and only its store id goes on to the listener.
        recyclerAdapter.setItemClickListener(storeListData -> {
            if(listener != null)
                listener.onItemClick(storeListData.getStoreId());
        });
        mStoreList.addItemDecoration(dividerItemDecoration);
        mStoreList.setLayoutManager(layoutManager);
        mStoreList.setAdapter(recyclerAdapter);
        //通知listener列表已準備好
        if(listener != null)
            listener.onListReady();
    }

    /**
     * Forwards the flag to the adapter's store-title-icon setting; calls made before onViewCreated
     * are ignored.
     */
    public void setFooterState(boolean state) {
        if(recyclerAdapter != null)
            recyclerAdapter.setShowStoreTitleIcon(state);
    }

    /**
     * Forwards the flag to the adapter's store-image setting; calls made before onViewCreated are
     * ignored.
     */
    public void setLoadingState(boolean state) {
        if(recyclerAdapter != null)
            recyclerAdapter.setShowStoreImage(state);
    }

    /**
     * Replaces the list rather than appending: the adapter is cleared, then given the new entries.
     */
    public void setStoreList(List<StoreListData> storeList) {
        if(recyclerAdapter != null) {
            recyclerAdapter.clear();
            recyclerAdapter.addAll(storeList);
        }
    }

    public void setListener(StoreListListener listener) {
        this.listener = listener;
    }
}
