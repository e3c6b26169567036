/*
 * A form row for the current point amount with its unit and name, inflated from the current point
 * layout. It has the same fields and chaining setters as the detail point item; only the layout
 * differs. Views are bound in the constructor, so the setters can be called as soon as
 * construction returns.
 */
package com.ixvovo.mmrmcouponactivity.formitem;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmcouponactivity.R;
import com.ixvovo.wmaformview.item.FormItemView;

public class CurrentPointItem extends FormItemView {
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;

    @BindView(R.id.point_unit)
    TextView mPointUnit;

    @BindView(R.id.point)
    TextView mPoint;

    @BindView(R.id.point_name)
    TextView mPointName;

    public CurrentPointItem(Context context) {
        super(context);
        // getView() is used here, so binding must follow super(context).
        ButterKnife.bind(this, getView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.couponactivity_formview_item_current_point;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public CurrentPointItem setPointText(String pointText) {
        mPoint.setText(pointText);
        return this;
    }

    public CurrentPointItem setPointTextColor(int textColor) {
        mPoint.setTextColor(textColor);
        return this;
    }

    public CurrentPointItem setPointUnitText(String unitText) {
        mPointUnit.setText(unitText);
        return this;
    }

    public CurrentPointItem setPointUnitTextColor(int textColor) {
        mPointUnit.setTextColor(textColor);
        return this;
    }

    public CurrentPointItem setPointName(String pointName) {
        mPointName.setText(pointName);
        return this;
    }

    public CurrentPointItem setPointNameTextColor(int textColor) {
        mPointName.setTextColor(textColor);
        return this;
    }
}
