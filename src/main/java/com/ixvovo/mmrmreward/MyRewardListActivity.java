/*
 * Loads the user's rewards from RewardAPI a page at a time into a swipe-to-refresh RecyclerView,
 * and lets a row's button redeem a reward. Each load goes through loadRewards, then
 * rewardListCallback, and ends in onRequestFinished, which appends the page to the adapter. The
 * offset, requestType, rewards and pendingRequests fields carry paging state between these steps
 * and the scroll listener. setupViews must run before the first loadRewards, because loading
 * resets the adapter and scroll listener that setupViews creates.
 */
package com.ixvovo.mmrmreward;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBean;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardListResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemBody;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResultBean;
import com.ixvovo.mmrmreward.network.RewardAPI;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

@Route(path = "/reward/myreward_list")
public class MyRewardListActivity extends BaseActivity {

	/** Values of requestType: full reload, next page, and no further pages available. */
	private static final class REQUEST_TYPE {
		/**
		 * The three codes only need to differ from each other; they are compared with == and are
		 * never put into a request.
		 */
		static final int INIT = 11;
		static final int LOAD_MORE = 12;
		static final int NO_MORE_DATA = 13;
	}

	@BindView(R.id.myreward_list_recycler_view) RecyclerView myrewardListRecyclerView;
	@BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

	private MyRewardListRecyclerAdapter adapter;
	/**
	 * Holds only the most recent page, not the whole list; the adapter keeps the rows already
	 * appended.
	 */
	private List<MyRewardListBean> rewards = new ArrayList<>();
	/**
	 * Keys of list requests in flight; onRequestFinished and onLoadMore act only when this is
	 * empty.
	 */
	private List<String> pendingRequests = new ArrayList<>();
	private EndlessScrollListener scrollListener;

	/**
	 * Kind of the latest list request; the success callback may change it to NO_MORE_DATA, which
	 * blocks paging until the next INIT.
	 */
	private int requestType;
	/**
	 * Offset sent with the next list request; INIT resets it to 0, and it moves to the server's
	 * next value only when that value is larger.
	 */
	private int offset;

	@Override
	protected int getContentView() {
		return R.layout.reward_activity_my_reward_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before loadRewards, which calls adapter.clear() and
		// scrollListener.resetState() on objects created here.
		setupViews();
		loadRewards(REQUEST_TYPE.INIT);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent delivered to the existing instance rebuilds the list from offset 0 instead of
		// keeping the old rows.
		loadRewards(REQUEST_TYPE.INIT);
	}

	private void setupViews() {
		setNavTitleText(R.string.myrewardlist_title);
		setOnErrorViewClickListener(v -> {
			loadRewards(REQUEST_TYPE.INIT);
		});
		setOnEmptyViewClickListener(v -> {
			loadRewards(REQUEST_TYPE.INIT);
		});
		swipeRefreshLayout.setOnRefreshListener(() -> {
			// Clearing the flag first makes the footer show its progress bar again for the
			// reloaded list.
			adapter.setNoMoreData(false);
			loadRewards(REQUEST_TYPE.INIT);
		});
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
		itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));
		adapter = new MyRewardListRecyclerAdapter(mContext);
		adapter.setFooterState(true);
		adapter.setItemClickListener(item -> {
			Postcard request = ARouter.getInstance().build(getString(R.string.reward_router_myreward_detail));
			// Passes the row's my_reward_id under the extra key my_reward_detail_reward_id.
			request.withInt("my_reward_detail_reward_id", item.getMy_reward_id());
			request.navigation(mContext);
		});
		adapter.setRedeemClickListener(item -> {
			redeemReward(item.getMy_reward_id());
		});
		scrollListener = new EndlessScrollListener(layoutManager) {

			@Override
			public void onLoadMore(int page, RecyclerView view) {
				// Paging is skipped during a pull-to-refresh, after the last page, or while any
				// list request is pending, so one scroll cannot request the same offset twice.
				if (!swipeRefreshLayout.isRefreshing() && requestType != REQUEST_TYPE.NO_MORE_DATA) {
					if (pendingRequests.isEmpty()) {
						loadRewards(REQUEST_TYPE.LOAD_MORE);
					}
				}
			}
		};
		myrewardListRecyclerView.setAdapter(adapter);
		myrewardListRecyclerView.addItemDecoration(itemDecoration);
		myrewardListRecyclerView.setLayoutManager(layoutManager);
		myrewardListRecyclerView.addOnScrollListener(scrollListener);
	}

	/**
	 * Does nothing until no list request is pending, then hides both indicators and appends the
	 * held page unless the error or empty state is set. The append sees the new page only if
	 * onRequestSuccess ran before onRequestDone.
	 */
	private void onRequestFinished() {
		if (pendingRequests.isEmpty()) {
			dismissProgressDialog();
			if (swipeRefreshLayout.isRefreshing()) {
				swipeRefreshLayout.setRefreshing(false);
			}
			if (!isErrorStatus() && !isEmptyStatus()) {
				adapter.addAll(rewards);
			}
		}
	}

	/**
	 * INIT clears the offset, adapter rows, scroll state and held page before requesting offset 0;
	 * LOAD_MORE keeps them all and requests the current offset.
	 */
	private void loadRewards(int type) {
		requestType = type;
		if (requestType == REQUEST_TYPE.INIT) {
			offset = 0;
			adapter.clear();
			scrollListener.resetState();
			rewards.clear();
		}
		MyRewardListBody.Params params = new MyRewardListBody.Params();
		params.setOffset(offset);
		MyRewardListBody body = new MyRewardListBody(params);
		showProgressDialog();
		// Every call adds the same class name, so two overlapping loads leave two entries;
		// List.remove drops one per completion, so the UI finishes only after both.
		pendingRequests.add(rewardListCallback.getClass().getName());
		RewardAPI.getInstance().myRewardList(body, new ApiCallbackWrapper<>(mContext, rewardListCallback));
	}

	private RequestCallback rewardListCallback = new RequestCallback<MyRewardListResponse>() {
		@Override
		public void onRequestSuccess(MyRewardListResponse response) {
			setErrorStatus(false);
			// With offset 20, a next of 20 or less marks the end and switches the footer to its
			// text; a next of 40 moves offset to 40 for the following LOAD_MORE.
			if (response.getNext() <= offset) {
				requestType = REQUEST_TYPE.NO_MORE_DATA;
				adapter.setNoMoreData(true);
			} else {
				offset = response.getNext();
			}
			// A non-empty page replaces rewards, because earlier pages already sit in the adapter.
			// An empty first page with nothing after it shows the empty view; any other empty page
			// leaves an empty list, so nothing is appended.
			if (!response.isEmpty()) {
				rewards = response.getData();
				setEmptyStatus(false);
			} else if (rewards.isEmpty() && requestType == REQUEST_TYPE.NO_MORE_DATA) {
				setEmptyStatus(true);
			} else {
				rewards = new ArrayList<>();
			}
		}

		@Override
		public void onRequestDone(String key) {
			pendingRequests.remove(key);
			onRequestFinished();
		}

		@Override
		public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
			// The error status makes onRequestFinished skip the append, so the previous page still
			// held in rewards is not added a second time.
			setErrorStatus(true);
			Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
		}
	};

	/**
	 * Uses its own callback and never touches pendingRequests, so a redeem in flight does not
	 * block paging.
	 */
	private void redeemReward(int myRewardId) {
		showProgressDialog();
		RewardRedeemBody.Params params = new RewardRedeemBody.Params();
		params.setMy_reward_id(myRewardId);
		RewardAPI.getInstance().rewardRedeem(new RewardRedeemBody(params), new ApiCallbackWrapper<>(mContext, redeemCallback));
	}

	private RequestCallback redeemCallback = new RequestCallback<RewardRedeemResponse>() {
		@Override
		public void onRequestSuccess(RewardRedeemResponse response) {
			RewardRedeemResultBean result = response.getData();
			// Only the dialog's confirm handler navigates. CLEAR_TOP|SINGLE_TOP hands the intent
			// to an existing instance of the target; if that instance is this activity,
			// onNewIntent reloads the list.
			Utility.showCommonDialog(mContext, result.getRedeemResultMessage(mContext), v -> {
				// 使用者點確認後回到獎勵清單
				Postcard request = ARouter.getInstance().build(getString(R.string.router_reward_myreward_list));
				request.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				request.navigation(mContext);
			});
		}

		@Override
		public void onRequestDone(String requestKey) {
			dismissProgressDialog();
		}

		@Override
		public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
			Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
		}
	};
}
