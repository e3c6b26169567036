/*
 * Shows one prepaid plan as a row that takes no input. The constructor finds the title, notice and
 * price views, and each setter fills one of them and returns the row, so a caller can chain the
 * setters in any order.
 */
package com.talrevex.wang.formitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;

/**
 * Display-only row of the chosen prepaid plan: its name, notice (hidden when empty) and price.
 */
public class PlanItem extends FormItemView {

    private TextView mTitle;
    private TextView mNotice;
    private TextView mPrice;

    public PlanItem(Context context) {
        super(context);
        mTitle = getView().findViewById(R.id.title);
        mNotice = getView().findViewById(R.id.notice);
        mPrice = getView().findViewById(R.id.price);
    }

    public PlanItem setTitleText(String title) {
        mTitle.setText(title);
        return this;
    }

    public PlanItem setNotice(String notice) {
        mNotice.setText(notice);
        // A null or empty notice hides the line with GONE so it leaves no gap; any other text
        // makes it visible again.
        mNotice.setVisibility(TextUtils.isEmpty(notice) ? View.GONE : View.VISIBLE);
        return this;
    }

    public PlanItem setPrice(String price) {
        mPrice.setText(price);
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_rsvn_plan;
    }
}
