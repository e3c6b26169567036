/*
 * Binds each MyRewardListBean to a card row showing a title, a subtitle, a key-value form built
 * from the item's meta, and a redeem button set by the item's status. Card and button clicks go to
 * listeners that the activity registers. A footer row shows either a loading spinner or
 * end-of-list text, depending on a flag the activity sets once paging runs out.
 */
package com.ixvovo.mmrmreward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBean;
import com.ixvovo.mmrmreward.model.backend.RewardStatusEnum;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

public class MyRewardListRecyclerAdapter extends RecyclerViewBaseAdapter<MyRewardListBean> {

	private OnRedeemClickListener redeemClickListener;
	private OnItemClickListener itemClickListener;
	/**
	 * Read only when the footer is bound; setting it triggers no redraw, so the footer changes on
	 * its next bind.
	 */
	private boolean noMoreData;

	public MyRewardListRecyclerAdapter(Context context) {
		super(context);
	}

	public void setRedeemClickListener(OnRedeemClickListener listener) {
		this.redeemClickListener = listener;
	}

	public void setItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setNoMoreData(boolean noMoreData) {
		this.noMoreData = noMoreData;
	}

	@Override
	protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
		if (noMoreData) {
			footerViewHolder.mProgressBar.setVisibility(View.GONE);
			footerViewHolder.mFooterText.setVisibility(View.VISIBLE);
		} else {
			footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
			footerViewHolder.mFooterText.setVisibility(View.GONE);
		}
	}

	@Override
	public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
		// the layout's params apply.
		View view = LayoutInflater.from(mContext).inflate(R.layout.reward_view_my_reward_list_item, parent, false);
		return new MyRewardViewHolder(view);
	}

	@Override
	public void onBindData(RecyclerView.ViewHolder holder, MyRewardListBean item, int viewType) {
		MyRewardViewHolder viewHolder = (MyRewardViewHolder) holder;
		viewHolder.mRewardTitle.setText(item.getTitle());
		viewHolder.mRewardSubtitle.setText(item.getSubtitle());
		// A fresh FormAdapter is built on every bind, so a recycled holder shows only this item's
		// meta pairs.
		FormAdapter adapter = new FormAdapter();
		adapter.addItem(new KeyValueView(mContext)
				.setKeyValueTextSize(R.dimen.xs)
				.setKeyValueTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text))
				.setSeparator(R.string.g_colon)
				.addKeyValueDataList(item.getMeta())
				.setKeyTextWidthByTextLength(0)
				.build());
		viewHolder.mRewardForm.setAdapter(adapter);
		// The lambda captures this bind's item, so a recycled row reports the item it now shows;
		// with no listener set, the tap does nothing.
		viewHolder.mRootLayout.setOnClickListener(v -> {
			if (itemClickListener != null) {
				itemClickListener.onItemClick(item);
			}
		});
		// Any other status disables the button and clears its click listener; its text stays as
		// the holder's previous item set it.
		switch (item.getStatus()) {
			// Each branch sets or clears the button listener, so a holder reused from an available
			// row cannot redeem the item now bound.
			case RewardStatusEnum.REWARD_STATUS_AVAILABLE:
				viewHolder.mBtnRedeem.setText(R.string.myrewardlist_b_redeem);
				viewHolder.mBtnRedeem.setEnabled(true);
				viewHolder.mBtnRedeem.setOnClickListener(v -> {
					if (redeemClickListener != null) {
						redeemClickListener.onRedeemClick(item);
					}
				});
				break;
			case RewardStatusEnum.REWARD_STATUS_REDEEMED:
				viewHolder.mBtnRedeem.setOnClickListener(null);
				viewHolder.mBtnRedeem.setText(R.string.myrewardlist_b_redeemed);
				viewHolder.mBtnRedeem.setEnabled(false);
				break;
			default:
				viewHolder.mBtnRedeem.setOnClickListener(null);
				viewHolder.mBtnRedeem.setEnabled(false);
				break;
		}
	}

	/**
	 * Custom viewHolder
	 */
	public class MyRewardViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Package-private so the generated binding class can assign these fields.
		 */
		@BindView(R.id.root_layout) CardView mRootLayout;
		@BindView(R.id.reward_title) TextView mRewardTitle;
		@BindView(R.id.reward_subtitle) TextView mRewardSubtitle;
		@BindView(R.id.reward_form) FormView mRewardForm;
		@BindView(R.id.btn_redeem) TextView mBtnRedeem;

		public MyRewardViewHolder(View view) {
			super(view);
			// Views are looked up once, when the holder is created; onBindData only changes their
			// contents.
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Listeners
	 */
	public interface OnRedeemClickListener {
		/**
		 * Called only from an available row's button; the activity passes the item's my_reward_id
		 * to the redeem request.
		 */
		void onRedeemClick(MyRewardListBean item);
	}

	/**
	 * Called when the card root is tapped, for any status; the activity opens the detail route.
	 */
	public interface OnItemClickListener {
		void onItemClick(MyRewardListBean item);
	}
}
