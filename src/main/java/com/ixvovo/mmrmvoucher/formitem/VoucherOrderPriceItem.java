/*
 * Displays an order's price breakdown together with payment details: the subtotal, discount and
 * total rows, the payment tool, and the card and invoice numbers. ButterKnife fills the views in
 * the constructor. Callers then set titles by string resource ID, set values by string, and show
 * or hide the card and invoice rows; every setter returns this for chaining. Hiding uses GONE, so
 * a hidden row gives up its space rather than leaving a blank gap.
 */
package com.ixvovo.mmrmvoucher.formitem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmvoucher.R;
import com.ixvovo.wmaformview.item.FormItemView;

public class VoucherOrderPriceItem extends FormItemView {

	@BindView(R.id.subtotal_title)
	TextView mSubtotalTitle;
	@BindView(R.id.subtotal)
	TextView mSubtotal;
	@BindView(R.id.discount_title)
	TextView mDiscountTitle;
	@BindView(R.id.discount)
	TextView mDiscount;
	@BindView(R.id.total_title)
	TextView mTotalTitle;
	@BindView(R.id.total)
	TextView mTotal;
	@BindView(R.id.divider)
	View mDivider;
	@BindView(R.id.payment_tool_title)
	TextView mPaymentToolTitle;
	@BindView(R.id.payment_tool)
	TextView mPaymentTool;
	@BindView(R.id.card_no_title)
	TextView mCardNumberTitle;
	@BindView(R.id.card_no)
	TextView mCardNumber;
	@BindView(R.id.invoice_no_title)
	TextView mInvoiceNumberTitle;
	@BindView(R.id.invoice_no)
	TextView mInvoiceNumber;

	public VoucherOrderPriceItem(Context context) {
		super(context);
		// Every setter below depends on this call having filled the fields, so nothing may touch
		// them before it.
		ButterKnife.bind(this, getView());
	}

	@Override
	public int getLayoutId() {
		return R.layout.voucher_formview_item_voucher_order_price;
	}

	@Override
	public String getErrorMsg() {
		return null;
	}

	/**
	 * Title setters skip 0 because it never names a resource, so the layout's own title text
	 * remains; setText(0) would otherwise throw Resources.NotFoundException.
	 */
	public VoucherOrderPriceItem setSubtotalTitle(int resid) {
		if (resid != 0) {
            mSubtotalTitle.setText(resid);
		}
		return this;
	}

	public VoucherOrderPriceItem setDiscountTitle(int resid) {
		if (resid != 0) {
            mDiscountTitle.setText(resid);
		}
		return this;
	}

	public VoucherOrderPriceItem setTotalTitle(int resid) {
		if (resid != 0) {
            mTotalTitle.setText(resid);
		}
		return this;
	}

	public VoucherOrderPriceItem setPaymentToolTitle(int resid) {
		if (resid != 0) {
            mPaymentToolTitle.setText(resid);
		}
		return this;
	}

	public VoucherOrderPriceItem setCardNumberTitle(int resid) {
		if (resid != 0) {
            mCardNumberTitle.setText(resid);
		}
		return this;
	}

	public VoucherOrderPriceItem setInvoiceNumberTitle(int resid) {
		if (resid != 0) {
            mInvoiceNumberTitle.setText(resid);
		}
		return this;
	}

	public VoucherOrderPriceItem setSubtotalText(String text) {
		mSubtotal.setText(text);
		return this;
	}

	public VoucherOrderPriceItem setDiscountText(String text) {
		mDiscount.setText(text);
		return this;
	}

	public VoucherOrderPriceItem setTotalText(String text) {
		mTotal.setText(text);
		return this;
	}

	public VoucherOrderPriceItem setPaymentToolText(String text) {
		mPaymentTool.setText(text);
		return this;
	}

	public VoucherOrderPriceItem setCardNumberText(String text) {
		mCardNumber.setText(text);
		return this;
	}

	public VoucherOrderPriceItem setInvoiceNumberText(String text) {
		mInvoiceNumber.setText(text);
		return this;
	}

	/**
	 * The title and the value are switched together so a label is never left beside a missing
	 * number; true gives VISIBLE, false gives GONE.
	 */
	public VoucherOrderPriceItem setCardNumberVisible(boolean visible) {
		if (visible) {
			mCardNumberTitle.setVisibility(View.VISIBLE);
			mCardNumber.setVisibility(View.VISIBLE);
		} else {
			mCardNumberTitle.setVisibility(View.GONE);
			mCardNumber.setVisibility(View.GONE);
		}
		return this;
	}

	/**
	 * Same pairing as the card row, applied to the invoice title and number.
	 */
	public VoucherOrderPriceItem setInvoiceNumberVisible(boolean visible) {
		if (visible) {
			mInvoiceNumberTitle.setVisibility(View.VISIBLE);
			mInvoiceNumber.setVisibility(View.VISIBLE);
		} else {
			mInvoiceNumberTitle.setVisibility(View.GONE);
			mInvoiceNumber.setVisibility(View.GONE);
		}
		return this;
	}

}
