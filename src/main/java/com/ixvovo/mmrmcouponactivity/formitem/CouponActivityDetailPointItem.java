package com.ixvovo.mmrmcouponactivity.formitem;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmcouponactivity.LayoutResources;
import com.ixvovo.wmaformview.item.FormItemView;

/**
 * Form row showing a point value with its unit and name. It is built from
 * couponactivity_formview_item_coupon_activity_detail_point.
 */
public class CouponActivityDetailPointItem extends FormItemView {
    @BindView
    RelativeLayout mRootLayout;

    @BindView
    TextView mPointUnit;

    @BindView
    TextView mPoint;

    @BindView
    TextView mPointName;

    public CouponActivityDetailPointItem(Context context) {
        super(context);
        // Binding comes after super, which supplies the view that getView returns.
        ButterKnife.bind(this, getView());
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.couponactivity_formview_item_coupon_activity_detail_point;
    }

    @Override
    public String getErrorMsg() {
        // The row has no input, so it never reports an error message.
        return null;
    }

    /**
     * Each setter returns this so calls can be chained while building the row.
     */
    public CouponActivityDetailPointItem setPointText(String pointText) {
        mPoint.setText(pointText);
        return this;
    }

    public CouponActivityDetailPointItem setPointTextColor(int textColor) {
        mPoint.setTextColor(textColor);
        return this;
    }

    public CouponActivityDetailPointItem setPointUnitText(String unitText) {
        mPointUnit.setText(unitText);
        return this;
    }

    public CouponActivityDetailPointItem setPointUnitTextColor(int textColor) {
        mPointUnit.setTextColor(textColor);
        return this;
    }

    public CouponActivityDetailPointItem setPointName(String pointName) {
        mPointName.setText(pointName);
        return this;
    }

    public CouponActivityDetailPointItem setPointNameTextColor(int textColor) {
        mPointName.setTextColor(textColor);
        return this;
    }
}
