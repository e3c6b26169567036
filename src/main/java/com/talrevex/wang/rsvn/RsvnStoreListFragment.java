/*
 * Shows a vertical, divider-separated list of stores inside a fragment and reports store taps and
 * readiness to a StoreListListener set by the host. The list and its adapter are built in
 * onViewCreated. After that, updateStores replaces the contents and setSelectedPosition marks a
 * store; both do nothing before the adapter exists. The listener has to be set before the view is
 * created, otherwise onReady is never delivered to it.
 */
package com.talrevex.wang.rsvn;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.core.content.ContextCompat;

import com.talrevex.wang.adapter.RsvnStoreListRecyclerAdapter;
import com.talrevex.wang.model.local.StoreListInfo;
import com.ixvovo.mmrmbase.BaseFragment;
import com.wowprimeapp.app.R;

import java.util.List;

public class RsvnStoreListFragment extends BaseFragment {

    @BindView(R.id.store_list)
    RecyclerView mStoreList;

    private RsvnStoreListRecyclerAdapter adapter;

    /**
     * Host callback; while it is null, taps and readiness go unreported.
     */
    private StoreListListener listener;

    public interface StoreListListener {

        /**
         * Called once the layout manager, divider and adapter are attached, so the host can push
         * stores from here.
         */
        void onReady();

        void onItemClick(int storeId);
    }

    @Override
    protected int getContentView() {
        return R.layout.store_fragment_store_list;
    }

    private void setUpList() {
        // item decoration
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));
        adapter = new RsvnStoreListRecyclerAdapter(mContext);
        adapter.setFooterState(false);
        // The lambda parameter named listener is the tapped item, not this fragment's listener;
        // its store id is what gets forwarded.
        adapter.setOnStoreClickListener(listener -> {
            if (RsvnStoreListFragment.this.listener != null) {
                RsvnStoreListFragment.this.listener.onItemClick(listener.getStoreListData().getStoreId());
            }
        });
        mStoreList.addItemDecoration(itemDecoration);
        mStoreList.setLayoutManager(linearLayoutManager);
        mStoreList.setAdapter(adapter);

        if (RsvnStoreListFragment.this.listener != null) {
            RsvnStoreListFragment.this.listener.onReady();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpList();
    }

    /**
     * Clears and then adds, so the list shows exactly the given stores; a call made before
     * onViewCreated is dropped.
     */
    public void updateStores(List<StoreListInfo> storeInfos) {
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(storeInfos);
        }
    }

    public void setListener(StoreListListener listener) {
        this.listener = listener;
    }

    /**
     * The given value is passed on as the selected store id, and the whole list is redrawn to show
     * it.
     */
    public void setSelectedPosition(int pos) {
        if (adapter != null) {
            adapter.setSelectedStoreId(pos);
            adapter.notifyDataSetChanged();
        }
    }
}
