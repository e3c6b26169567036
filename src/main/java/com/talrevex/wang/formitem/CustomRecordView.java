/*
 * A record row with an icon, a label, an amount, a refund marker and a nested form that lists
 * key/value pairs. Styling and data for the pairs are only collected at first: initView sets the
 * defaults and setKeyValueData appends entries. build then creates one KeyValueView from those
 * stored values and installs it in a new FormAdapter on mKeyValueForm. Pair data therefore appears
 * only after build, while the other setters change their views immediately.
 */
package com.talrevex.wang.formitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

public class CustomRecordView extends FormItemView {
    @BindView(R.id.icon_label)
    View icon_label;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.label)
    TextView mTitle;
    @BindView(R.id.amount)
    TextView mAmount;
    @BindView(R.id.refund)
    ImageView refund;
    @BindView(R.id.key_value_form)
    FormView mKeyValueForm;
    private Context context;
    /**
     * Entries build up across setKeyValueData calls and this class never clears them, so repeated
     * calls add rows rather than replace them.
     */
    private List<KeyValueBean> keyValueList = new ArrayList<>();
    /**
     * All three *TextSize fields hold dimension resource ids rather than pixel sizes, while the
     * *TextColor fields hold resolved color ints.
     */
    private int keyTextSize;
    private int keyTextColor;
    private String separator;
    private int separatorTextSize;
    private int separatorTextColor;
    private int valueTextSize;
    private int valueTextColor;
    private boolean singleLine;

    public CustomRecordView(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this, getView());
        initView();
    }

    private void initView() {
        // Key, separator and value all default to the same gray and the dimension s, and each pair
        // defaults to a single line.
        keyTextColor = ContextCompat.getColor(context, R.color.fixed_dark_gray);
        keyTextSize = R.dimen.s;
        separatorTextColor = ContextCompat.getColor(context, R.color.fixed_dark_gray);
        separatorTextSize = R.dimen.s;
        valueTextColor = ContextCompat.getColor(context, R.color.fixed_dark_gray);
        valueTextSize = R.dimen.s;
        singleLine = true;
    }

    /**
     * Each call builds a new KeyValueView and adapter from the whole current list and replaces the
     * form's previous adapter. Calling build again after more setKeyValueData calls shows every
     * entry collected so far, not just the new ones.
     */
    public CustomRecordView build() {
        KeyValueView keyValueItem = new KeyValueView(context)
                .setKeyTextSize(keyTextSize)
                .setKeyTextColor(keyTextColor)
                .setSeparator(separator)
                .setSeparatorTextSize(separatorTextSize)
                .setSeparatorTextColor(separatorTextColor)
                .setValueTextSize(valueTextSize)
                .setValueTextColor(valueTextColor)
                .addKeyValueDataList(keyValueList)
                .setKeyTextWidthByTextLength(0)
                .setIsItemSingleLine(singleLine).build();

        FormAdapter adapter = new FormAdapter();
        adapter.addItem(keyValueItem);
        mKeyValueForm.setAdapter(adapter);
        return this;
    }

    public CustomRecordView setAmountText(String text) {
        mAmount.setText(text);
        return this;
    }

    public CustomRecordView setAmountTextColor(int color) {
        mAmount.setTextColor(color);
        return this;
    }

    public CustomRecordView setAmountTextSize(int dimenRes) {
        // Zero keeps the layout size. Otherwise the resource is resolved to pixels and applied as
        // px; for example, 14dp at density 3.0 gives 42px.
        if (dimenRes != 0) {
            mAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(dimenRes));
        }
        return this;
    }

    public CustomRecordView setAmountVisibility(int visibility) {
        mAmount.setVisibility(visibility);
        return this;
    }

    public CustomRecordView setIcon(String iconUrl) {
        // An empty or null URL skips both the visibility change and the image load, so an icon
        // already shown stays as it was.
        if (!TextUtils.isEmpty(iconUrl)) {
            mIcon.setVisibility(View.VISIBLE);
            ImageHelper.loadImage(context, mIcon, iconUrl);
        }
        return this;
    }

    public CustomRecordView setIconLabelVisibility(int visibility) {
        icon_label.setVisibility(visibility);
        return this;
    }

    public CustomRecordView setKeyValueData(List<KeyValueBean> keyValueList) {
        // The entries are copied into the stored list and render only on the next build. A null
        // list throws NullPointerException from addAll.
        this.keyValueList.addAll(keyValueList);
        return this;
    }

    public CustomRecordView setKeyValueFormMargin(int margin) {
        // The cast assumes the form's parent is a RelativeLayout; any other parent's params throw
        // ClassCastException. The same pixel margin goes on all four sides, so 16 gives 16px on
        // each edge.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mKeyValueForm.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        mKeyValueForm.setLayoutParams(layoutParams);
        return this;
    }

    public CustomRecordView setTitleText(String title) {
        mTitle.setText(title);
        return this;
    }

    public CustomRecordView setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public CustomRecordView setTitleTextSize(int dimenRes) {
        if (dimenRes != 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(dimenRes));
        }
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_custom_item_record_view;
    }

    /**
     * Unlike the other setters, this returns nothing, so it cannot be chained.
     */
    public void setRefundVisibility(int visibility) {
        refund.setVisibility(visibility);
    }
}
