/*
 * A form row that shows a point amount with its unit and name, inflated from the detail point
 * layout. The constructor binds the layout's views. Each setter changes one text or colour and
 * returns the item so that calls can be chained, for example item.setPointText(a).setPointName(b).
 */
package com.ixvovo.mmrmcouponactivity.formitem;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmcouponactivity.R;
import com.ixvovo.wmaformview.item.FormItemView;

public class CouponActivityDetailPointItem extends FormItemView {
    /**
     * Bound, but no setter here uses it.
     */
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;

    @BindView(R.id.point_unit)
    TextView mPointUnit;

    @BindView(R.id.point)
    TextView mPoint;

    @BindView(R.id.point_name)
    TextView mPointName;

    public CouponActivityDetailPointItem(Context context) {
        super(context);
        // Binding uses getView(), so it has to come after super(context).
        ButterKnife.bind(this, getView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.couponactivity_formview_item_coupon_activity_detail_point;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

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
