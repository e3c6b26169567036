package com.ixvovo.mmrmvoucher.formitem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmvoucher.IdRes;
import com.ixvovo.mmrmvoucher.LayoutRes;
import com.ixvovo.wmaformview.item.FormItemView;

/**
 * Simpler price row with subtotal, discount and total only. It has no title setters, so the titles
 * always come from the layout. getErrorMsg always returns null.
 */
public class VoucherPriceItem extends FormItemView {

	@BindView(IdRes.subtotal_title)
	TextView mSubtotalTitle;
	@BindView(IdRes.subtotal)
	TextView mSubtotal;
	@BindView(IdRes.discount_title)
	TextView mDiscountTitle;
	@BindView(IdRes.discount)
	TextView mDiscount;
	@BindView(IdRes.divider)
	View mDivider;
	@BindView(IdRes.total_title)
	TextView mTotalTitle;
	@BindView(IdRes.total)
	TextView mTotal;

	public VoucherPriceItem(Context context) {
		super(context);
		// Fields are null until bound, so the setters are only usable after construction.
		ButterKnife.bind(this, getView());
	}

	@Override
	public int getLayoutId() {
		return LayoutRes.voucher_formview_item_voucher_price;
	}

	@Override
	public String getErrorMsg() {
		return null;
	}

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
