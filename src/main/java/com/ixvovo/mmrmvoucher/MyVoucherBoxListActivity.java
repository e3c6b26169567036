/*
 * Shows the user's vouchers from the voucher boxes named by pageConfig, in a tabbed list with
 * pull-to-refresh, by filling in the hooks that BaseVoucherListActivity calls for tabs, refresh,
 * empty state, footer and appending loaded pages. onCreate builds the RecyclerView and its adapter
 * first, then calls refreshData, which empties the adapter and passes 11 to the base class's
 * loadPage. The voucherAdapter field is shared by every list hook, so it must exist before any of
 * them runs. Tapping an item on the "valid" tab opens the detail page for a result, and a
 * RESULT_OK result reloads the list from the start.
 */
package com.ixvovo.mmrmvoucher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.common.BaseAdapterViewHolderDelegate;
import com.ixvovo.mmrmvoucher.adapter.MyVoucherListRecyclerAdapter;
import com.ixvovo.mmrmvoucher.helper.VoucherBundleKey;
import com.ixvovo.mmrmvoucher.helper.VoucherModuleEventHelper;
import com.ixvovo.mmrmvoucher.model.MyVoucherListData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyVoucherBoxListActivity extends BaseVoucherListActivity {

	@BindView(R.id.voucher_type_tab)
	TabLayout mVoucherTypeTab;
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.voucher_recycler_view)
	RecyclerView mVoucherRecyclerView;
	@BindView(R.id.btn_more_voucher)
	LinearLayout mBtnMoreVoucher;
	/**
	 * Null until setupRecyclerView runs; getItemCount, refreshData, setFooterVisible and
	 * appendData all dereference it, so calling any of them earlier throws NullPointerException.
	 */
	private MyVoucherListRecyclerAdapter voucherAdapter;

	@Override
	protected int getContentView() {
		return R.layout.voucher_activity_my_voucher_box_list;
	}

	@Override
	protected String getPageTitle() {
		// Title and voucher boxes both come from pageConfig held by the base class, so this page
		// shows whatever boxes that config names.
		return pageConfig.getPageTitle();
	}

	@Override
	protected List<String> getVoucherBoxes() {
		return pageConfig.getVoucherBoxes();
	}

	@Override
	protected int getItemCount() {
		// Counts only rows appended through appendData since the last refreshData cleared the
		// adapter.
		return voucherAdapter.getDataList().size();
	}

	@Override
	protected Map<String, String> getTabLabels() {
		// These three keys must match the lookups in setupTabs and the values compared with
		// getSelectedTab; a key missing here makes tabLabels.get return null and leaves that tab's
		// text empty.
		Map<String, String> tabLabel = new HashMap<>();
		tabLabel.put("valid", getString(R.string.myvoucherboxlist_optionmyvoucher));
		tabLabel.put("invalid", getString(R.string.myvoucherboxlist_optionhistory));
		tabLabel.put("transferred", getString(R.string.myvoucherboxlist_optiontransferred));
		return tabLabel;
	}

	@Override
	protected void refreshData() {
		// Clearing before loading keeps the new first page from being appended after stale rows;
		// the footer stays hidden until the base class turns it back on through setFooterVisible.
		voucherAdapter.clear();
		voucherAdapter.setFooterState(false);
		loadPage(11);
	}

	@Override
	protected void stopRefreshing() {
		if (mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	protected void setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
		mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void updateEmptyStatus(boolean isEmpty) {
		setEmptyStatus(isEmpty);
		// The button shows only when the config allows it and the list is empty. For example,
		// allowed and empty gives VISIBLE, while allowed with 5 rows, or not allowed at all, gives
		// GONE.
		mBtnMoreVoucher.setVisibility(pageConfig.isMoreVoucherButtonVisible() && isEmpty ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void setFooterVisible(boolean visible) {
		voucherAdapter.setFooterState(visible);
	}

	@Override
	protected void appendData(List<MyVoucherListData> dataList) {
		voucherAdapter.addAll(dataList);
	}

	@Override
	protected void setupTabs(Map<String, String> tabLabels, TabLayout.OnTabSelectedListener tabSelectedListener) {
		// create and add tabs
		TabLayout.Tab validTab = mVoucherTypeTab.newTab();
		// Labels come from the map built by getTabLabels, keyed by the same strings used for
		// selection below.
		validTab.setText(tabLabels.get("valid"));

		TabLayout.Tab invalidTab = mVoucherTypeTab.newTab();
		invalidTab.setText(tabLabels.get("invalid"));

		TabLayout.Tab transferredTab = mVoucherTypeTab.newTab();
		transferredTab.setText(tabLabels.get("transferred"));

		// The second argument selects the tab being added, so the tab whose key equals
		// getSelectedTab starts selected; the listener is attached only after all three are added.
		mVoucherTypeTab.addTab(validTab, TextUtils.equals(getSelectedTab(), "valid"));
		mVoucherTypeTab.addTab(invalidTab, TextUtils.equals(getSelectedTab(), "invalid"));
		mVoucherTypeTab.addTab(transferredTab, TextUtils.equals(getSelectedTab(), "transferred"));
		mVoucherTypeTab.addOnTabSelectedListener(tabSelectedListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before refreshData, which calls clear and setFooterState on the adapter created
		// here.
		setupRecyclerView();

		refreshData();
	}

	private void setupRecyclerView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

		DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,
				linearLayoutManager.getOrientation());
		// The divider uses a drawable from this module in place of the decoration's default one.
		itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

		MyVoucherListRecyclerAdapter adapter = initAdapter();
		mVoucherRecyclerView.setAdapter(adapter);
		mVoucherRecyclerView.addItemDecoration(itemDecoration);
		mVoucherRecyclerView.setLayoutManager(linearLayoutManager);
		// The scroll listener from the base class receives the same layout manager that the list
		// uses.
		mVoucherRecyclerView.addOnScrollListener(createScrollListener(linearLayoutManager));
	}

	/**
	 * Creates the adapter on the first call and returns that same instance afterwards; being
	 * protected, a subclass may override it to supply its own adapter.
	 */
	protected MyVoucherListRecyclerAdapter getOrCreateAdapter() {
		if (voucherAdapter == null) {
			voucherAdapter = new MyVoucherListRecyclerAdapter(mContext);
		}
		return voucherAdapter;
	}

	private MyVoucherListRecyclerAdapter initAdapter() {
		voucherAdapter = getOrCreateAdapter();
		// createItemDelegate is called twice: once for the null check and once for the value
		// stored. An override that builds a new object on each call therefore has the second one
		// kept.
		if (createItemDelegate() != null) {
			voucherAdapter.setViewHolderDelegate(createItemDelegate());
		}
		// The footer starts visible; the refreshData call made from onCreate turns it off again
		// before loading.
		voucherAdapter.setFooterState(true);
		voucherAdapter.setItemClickListener(data -> {
			// Only items in the valid tab open the detail page. The request code passed below must match
			// the request code checked in onActivityResult.
			if (TextUtils.equals(selectedTab, "valid")) {
				// The detail page receives the voucher's name as its title and the voucher id
				// under the keys it reads.
				Postcard request = ARouter.getInstance().build(getString(R.string.voucher_router_my_voucher_box_detail));
				request.withString("my_voucher_box_detail_title", data.getVoucherName());
				request.withInt("my_voucher_box_detail_my_voucher_id", data.getMyVoucherId());
				// Navigating with a request code lets the result come back to onActivityResult;
				// the cast requires mContext to be an Activity.
				request.navigation((Activity) mContext, VoucherBundleKey.MY_VOUCHER_BOX_DETAIL_REQUEST_CODE);
			}
		});
		return voucherAdapter;
	}

	/**
	 * Hook for subclasses; the default null leaves the adapter's own row binding in place.
	 */
	protected BaseAdapterViewHolderDelegate<MyVoucherListData> createItemDelegate() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list reloads only when the page opened with that request code returns RESULT_OK. Cancel or
		// back leaves it as it is.
		if (requestCode == VoucherBundleKey.MY_VOUCHER_BOX_DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			// Reloads from the start, so the list is emptied and refilled rather than patched.
			refreshData();
		}
	}

	// 更多優惠券按鈕
	@OnClick(R.id.btn_more_voucher)
	void btnMoreVoucher() {
		// The event is recorded with the current tab and box list before the coupon page is
		// opened.
		VoucherModuleEventHelper.getInstance().myVoucherClickCouponActivity(selectedTab, getVoucherBoxes());

		ARouter.getInstance()
			.build(getString(R.string.router_couponactivity_couponactivity))
			.navigation(mContext);
	}

}
