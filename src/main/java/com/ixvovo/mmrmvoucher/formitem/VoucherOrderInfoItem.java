/*
 * Displays one voucher order's summary: an icon, a label, the transaction time, activity and
 * program rows, the amount, the order and payment status, and the order number. The constructor
 * lets ButterKnife fill the view fields from the item's view. After that, callers fill the rows
 * through setters that each return this, so calls can be chained. Text setters take strings. Title
 * setters take string resource IDs and keep the layout's own title when given 0.
 */
package com.ixvovo.mmrmvoucher.formitem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmvoucher.R;
import com.ixvovo.wmaformview.item.FormItemView;

public class VoucherOrderInfoItem extends FormItemView {

	@BindView(R.id.icon)
	ImageView mIcon;
	@BindView(R.id.label)
	TextView mLabel;
	@BindView(R.id.txn_datetime)
	TextView mTxnDatetime;
	@BindView(R.id.activity_title)
	TextView mActivityTitle;
	@BindView(R.id.activity)
	TextView mActivity;
	@BindView(R.id.program_title)
	TextView mProgramTitle;
	@BindView(R.id.program)
	TextView mProgram;
	@BindView(R.id.amount)
	TextView mAmount;
	@BindView(R.id.order_status)
	TextView mOrderStatus;
	@BindView(R.id.payment_status)
	TextView mPaymentStatus;
	@BindView(R.id.order_no)
    TextView mOrderNo;
	@BindView(R.id.order_no_layout)
	RelativeLayout mOrderNoLayout;

	/**
	 * Held for the image load in setIconImageUrl.
	 */
	private Context context;

	public VoucherOrderInfoItem(Context context) {
		super(context);
		this.context = context;
		// Must run before any field below is touched, because every bound field is null until
		// then; ButterKnife throws if a required view is missing from the layout.
		ButterKnife.bind(this, getView());
		// Forces the icon visible whatever visibility the layout gives it, which only works once
		// the binding above has assigned mIcon.
		mIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.voucher_formview_item_voucher_order_info;
	}

	@Override
	public String getErrorMsg() {
		return null;
	}

	public VoucherOrderInfoItem setAmountText(String text) {
        mAmount.setText(text);
		return this;
	}

	public VoucherOrderInfoItem setIconImageUrl(String imageUrl) {
        ImageHelper.loadImage(context, mIcon, imageUrl);

		return this;
	}

    public VoucherOrderInfoItem setLabelText(String text) {
		mLabel.setText(text);
		return this;
	}

	public VoucherOrderInfoItem setOrderStatusText(String text) {
		mOrderStatus.setText(text);
		return this;
	}

	public VoucherOrderInfoItem setPaymentStatusText(String text) {
        mPaymentStatus.setText(text);
		return this;
	}

	public VoucherOrderInfoItem setOrderNoText(String orderNo) {
        mOrderNo.setText(orderNo);
		return this;
	}
	public VoucherOrderInfoItem setTxnDatetimeText(String text) {
		mTxnDatetime.setText(text);
		return this;
	}

	/**
	 * A resource ID of 0 never names a resource, so it is skipped and the existing title stays;
	 * passing it to setText would throw Resources.NotFoundException.
	 */
	public VoucherOrderInfoItem setActivityTitle(int resid) {
		if (resid != 0) {
            mActivityTitle.setText(resid);
		}
		return this;
	}

	public VoucherOrderInfoItem setProgramTitle(int resid) {
		if (resid != 0) {
            mProgramTitle.setText(resid);
		}
		return this;
	}

	public VoucherOrderInfoItem setActivityText(String text) {
		mActivity.setText(text);
		return this;
	}

	public VoucherOrderInfoItem setProgramText(String text) {
		mProgram.setText(text);
		return this;
	}
}
