/*
 * Shows the user's own vouchers at route /voucher/my_voucher_list as a tabbed, pull-to-refresh
 * list, filling in the same hooks of BaseVoucherListActivity as the box list page.
 * VoucherLocalConfigHelper decides whether the transferred tab is added and whether the
 * transfer-code button and its divider are shown. onCreate calls setupViews, which creates
 * voucherAdapter through createAdapter and attaches it to the RecyclerView, and then calls
 * refreshData, which depends on that adapter. Tapping an item opens the detail page unless the
 * current tab is "transferred". The bottom bar offers a transfer-code dialog and a link to the
 * voucher order history.
 */
package com.ixvovo.mmrmvoucher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmvoucher.adapter.MyVoucherListRecyclerAdapter;
import com.ixvovo.mmrmvoucher.helper.VoucherLocalConfigHelper;
import com.ixvovo.mmrmvoucher.model.MyVoucherListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter opens this activity for that path string; changing the path breaks callers that build
 * it.
 */
@Route(path = "/voucher/my_voucher_list")
public class MyVoucherListActivity extends BaseVoucherListActivity {
	@BindView(R.id.voucher_type_tab)
	TabLayout mVoucherTypeTab;
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.voucher_recycler_view)
	RecyclerView mVoucherRecyclerView;
	@BindView(R.id.voucher_transfer)
	TextView mTransferButton;
	@BindView(R.id.bottom_button_divider)
	View mBottomButtonDivider;
	private MyVoucherListRecyclerAdapter voucherAdapter;

	@Override
	protected int getContentView() {
		return R.layout.voucher_activity_my_voucher_list;
	}

	@Override
	protected String getPageTitle() {
		return getString(R.string.myvoucherlist_title);
	}

	@Override
	protected List<String> getVoucherBoxes() {
		// Builds a new mutable list on each call, holding exactly one element, the empty string.
		return Stream.of(new String[] {""}).collect(Collectors.toCollection(ArrayList::new));
	}

	@Override
	protected int getItemCount() {
		return voucherAdapter.getDataList().size();
	}

	@Override
	protected Map<String, String> getTabLabels() {
		Map<String, String> tabLabel = new HashMap<>();
		tabLabel.put("valid", getString(R.string.myvoucherlist_optionmyvoucher));
		tabLabel.put("invalid", getString(R.string.myvoucherlist_optionhistory));
		tabLabel.put("transferred", getString(R.string.myvoucherlist_optiontransferred));
		return tabLabel;
	}

	@Override
	protected void refreshData() {
		voucherAdapter.clear();
		voucherAdapter.setFooterState(false);
		// The base class's loadPage receives 11 as it is, after the old rows are cleared and the
		// footer hidden.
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
		// Unlike the box list page, there is no extra button to toggle on empty.
		setEmptyStatus(isEmpty);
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
		validTab.setText(tabLabels.get("valid"));

		TabLayout.Tab invalidTab = mVoucherTypeTab.newTab();
		invalidTab.setText(tabLabels.get("invalid"));

		TabLayout.Tab transferredTab = mVoucherTypeTab.newTab();
		transferredTab.setText(tabLabels.get("transferred"));

		mVoucherTypeTab.addTab(validTab, TextUtils.equals(getSelectedTab(), "valid"));
		mVoucherTypeTab.addTab(invalidTab, TextUtils.equals(getSelectedTab(), "invalid"));
		// The transferred tab is left out when transfer is hidden, so the bar has two tabs in that
		// case and three otherwise.
		if (!VoucherLocalConfigHelper.getInstance().isMyVoucherTransferHidden()) {
			mVoucherTypeTab.addTab(transferredTab, TextUtils.equals(getSelectedTab(), "transferred"));
		}
		mVoucherTypeTab.addOnTabSelectedListener(tabSelectedListener);
	}

	private void setupViews() {
		// Either flag hides the button and its divider; both show only when both flags are false.
		if (VoucherLocalConfigHelper.getInstance().isMyVoucherTransferHidden() || VoucherLocalConfigHelper.getInstance().isMyVoucherTransferCodeHidden()) {
			mTransferButton.setVisibility(View.GONE);
			mBottomButtonDivider.setVisibility(View.GONE);
		} else {
			mTransferButton.setVisibility(View.VISIBLE);
			mBottomButtonDivider.setVisibility(View.VISIBLE);
		}
		// These flags go to the adapter returned by the base class's getListAdapter, which is
		// called before createAdapter assigns voucherAdapter.
		getListAdapter().setAvailableStoreVisible(true);
		getListAdapter().setUsageAmountVisible(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

		DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
		itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

		// createAdapter stores the new adapter in voucherAdapter; its return value is not used
		// here.
		createAdapter();
		mVoucherRecyclerView.setAdapter(voucherAdapter);
		mVoucherRecyclerView.addItemDecoration(itemDecoration);
		mVoucherRecyclerView.setLayoutManager(linearLayoutManager);
		mVoucherRecyclerView.addOnScrollListener(createScrollListener(linearLayoutManager));
	}

	/**
	 * Every call builds a new adapter and replaces voucherAdapter; the RecyclerView receives it
	 * only through setupViews.
	 */
	protected MyVoucherListRecyclerAdapter createAdapter() {
		voucherAdapter = new MyVoucherListRecyclerAdapter(mContext);
		voucherAdapter.setFooterState(true);
		voucherAdapter.setItemClickListener(data -> {
			// Rows on the transferred tab ignore taps; the other tabs open the detail page.
			if (TextUtils.equals(selectedTab, "transferred")) {
				return;
			}
			int myVoucherId = data.getMyVoucherId();
			Postcard request = ARouter.getInstance().build(getString(R.string.voucher_router_my_voucher_detail));
			request.withInt("my_voucher_detail_my_voucher_id", myVoucherId);
			// Navigation passes no request code, so returning from the detail page does not reload
			// this list.
			request.navigation(mContext);
		});
		return voucherAdapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupViews();
		refreshData();
	}

	@OnClick(R.id.voucher_transfer)
	void onTransferCodeClick() {
		// The positive button hands the typed text to the base class's submitTransferCode; the
		// negative button only closes the dialog.
		Utility.showEditTextCommonDialog(mContext, getString(R.string.myvoucherlist_a_transfercodetitle), new Utility.EditTextCommonDialogClickListener() {
			@Override
			public void onPositiveClick(String text) {
				MyVoucherListActivity.this.submitTransferCode(text);
			}

			@Override
			public void onNegativeCLick() {

			}
		});
	}

	@OnClick(R.id.voucher_order)
	void onVoucherOrderClick() {
		ARouter.getInstance()
			  .build(getString(R.string.router_my_voucher_order_history))
			  .navigation(mContext);
	}

}
