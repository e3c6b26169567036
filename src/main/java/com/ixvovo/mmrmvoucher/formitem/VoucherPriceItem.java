/*
 * Displays a subtotal, a discount and a total, with fixed titles from the layout. The constructor
 * binds the views through ButterKnife, and each text setter writes one value and returns this so
 * the three can be chained.
 */
package com.ixvovo.mmrmvoucher.formitem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmvoucher.R;
import com.ixvovo.wmaformview.item.FormItemView;

public class VoucherPriceItem extends FormItemView {

	@BindView(R.id.subtotal_title)
	TextView mSubtotalTitle;
	@BindView(R.id.subtotal)
	TextView mSubtotal;
	@BindView(R.id.discount_title)
	TextView mDiscountTitle;
	@BindView(R.id.discount)
	TextView mDiscount;
	@BindView(R.id.divider)
	View mDivider;
	@BindView(R.id.total_title)
	TextView mTotalTitle;
	@BindView(R.id.total)
	TextView mTotal;

	public VoucherPriceItem(Context context) {
		super(context);
		// The setters need this to run first, since the fields stay null until ButterKnife assigns
		// them.
		ButterKnife.bind(this, getView());
	}

	@Override
	public int getLayoutId() {
		return R.layout.voucher_formview_item_voucher_price;
	}

	@Override
	public String getErrorMsg() {
		return null;
	}

	/**
	 * A null text shows an empty row, as TextView.setText treats null as empty.
	 */
	public VoucherPriceItem setSubtotalText(String text) {
		mSubtotal.setText(text);
		return this;
	}

	public VoucherPriceItem setDiscountText(String text) {
		mDiscount.setText(text);
		return this;
	}

	public VoucherPriceItem setTotalText(String text) {
		mTotal.setText(text);
		return this;
	}
}
