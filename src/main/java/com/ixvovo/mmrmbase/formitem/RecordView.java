/*
 * Shows one record row made of an icon, a title, an amount and a nested form of key/value lines.
 * The title, amount and icon setters write straight to the views bound in the constructor. The
 * key, separator and value styling setters and setKeyValueData only store values in fields.
 * build() then passes those stored values and the collected pairs to a single KeyValueView placed
 * in a new FormAdapter on the nested FormView, so styling and data must be set before build() to
 * take effect.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.FormItemView;

import java.util.ArrayList;
import java.util.List;

public class RecordView extends FormItemView {

    @BindView(R.id.icon)
    ImageView mIcon;

    @BindView(R.id.label)
    TextView mTitle;

    @BindView(R.id.amount)
    TextView mAmount;

    @BindView(R.id.key_value_form)
    FormView mKeyValueForm;

    /**
     * Stays 0 unless setKeyTextViewWidth is called, and is passed to KeyValueView unchanged.
     */
    private int mKeyWidth;
    private int mKeyTextColor;
    /**
     * The three size fields hold dimension resource ids, not pixel sizes; initView stores
     * R.dimen.s in each.
     */
    private int mKeyTextSizeRes;
    private String mSeparatorText;
    private int mSeparatorTextSizeRes;
    private int mSeparatorTextColor;
    private int mValueTextSizeRes;
    private int mValueTextColor;

    /**
     * Pairs are collected here across calls and only reach the screen when build() runs.
     */
    private List<KeyValueBean> mKeyValueBeanList = new ArrayList<>();

    private Context mContext;

    public RecordView(Context context) {
        super(context);
        mContext = context;
        // Binding has to happen before initView and before any setter, because the setters write
        // to the bound view fields.
        ButterKnife.bind(this, getView());
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_record_view;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public RecordView setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    /**
     * The int overload takes a string resource id; 0 means no resource and leaves the current
     * title as it is.
     */
    public RecordView setTitleText(int text) {
        if (text != 0) {
            mTitle.setText(text);
        }
        return this;
    }

    /**
     * size is a dimension resource id resolved to pixels and applied in pixel units, so the value
     * is not scaled a second time; 0 is skipped.
     */
    public RecordView setTitleTextSize(int size) {
        if (size != 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(size));
        }
        return this;
    }

    public RecordView setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public RecordView setAmountText(String text) {
        mAmount.setText(text);
        return this;
    }

    public RecordView setAmountText(int text) {
        if (text != 0) {
            mAmount.setText(text);
        }
        return this;
    }

    public RecordView setAmountTextSize(int size) {
        if (size != 0) {
            mAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(size));
        }
        return this;
    }

    public RecordView setAmountTextColor(int color) {
        mAmount.setTextColor(color);
        return this;
    }

    /**
     * A non-zero resource makes the icon visible; nothing here hides it again, so passing 0 keeps
     * whatever icon was shown before.
     */
    public RecordView setIcon(int iconRes) {
        if (iconRes != 0) {
            mIcon.setVisibility(View.VISIBLE);
            mIcon.setImageResource(iconRes);
        }
        return this;
    }

    /**
     * A null or empty url is ignored, and the icon keeps its current image and visibility.
     */
    public RecordView setIcon(String url) {
        if (!TextUtils.isEmpty(url)) {
            mIcon.setVisibility(View.VISIBLE);
            ImageHelper.loadImage(mContext, mIcon, url);
        }
        return this;
    }

    public RecordView setKeyTextViewWidth(int width) {
        mKeyWidth = width;
        return this;
    }

    public RecordView setKeyTextColor(int color) {
        mKeyTextColor = color;
        return this;
    }

    public RecordView setKeyTextSize(int sizeRes) {
        mKeyTextSizeRes = sizeRes;
        return this;
    }

    /**
     * Appends rather than replaces: calling this with two lists of 3 pairs each leaves 6 pairs for
     * the next build().
     */
    public RecordView setKeyValueData(List<KeyValueBean> keyValueDataList) {
        mKeyValueBeanList.addAll(keyValueDataList);
        return this;
    }

    /**
     * A resource id of 0 keeps the previous separator, while the String overload stores whatever
     * it is given, including null.
     */
    public RecordView setSeparator(int resId) {
        if (resId != 0) {
            mSeparatorText = mContext.getString(resId);
        }
        return this;
    }

    public RecordView setSeparator(String separator) {
        mSeparatorText = separator;
        return this;
    }

    public RecordView setSeparatorTextSize(int sizeRes) {
        mSeparatorTextSizeRes = sizeRes;
        return this;
    }

    public RecordView setSeparatorTextColor(int color) {
        mSeparatorTextColor = color;
        return this;
    }

    public RecordView setValueTextSize(int sizeRes) {
        mValueTextSizeRes = sizeRes;
        return this;
    }

    public RecordView setValueTextColor(int color) {
        mValueTextColor = color;
        return this;
    }

    /**
     * Each call creates a new adapter holding one KeyValueView and replaces the previous adapter.
     * Because the pair list keeps growing, a rebuild shows every pair added so far.
     */
    public RecordView build() {
        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(new KeyValueView(mContext)
                .setKeyTextSize(mKeyTextSizeRes)
                .setKeyTextColor(mKeyTextColor)
                .setKeyTextViewWidth(mKeyWidth)
                .setSeparator(mSeparatorText)
                .setSeparatorTextSize(mSeparatorTextSizeRes)
                .setSeparatorTextColor(mSeparatorTextColor)
                .setValueTextSize(mValueTextSizeRes)
                .setValueTextColor(mValueTextColor)
                .addKeyValueDataList(mKeyValueBeanList)
                .build());
        mKeyValueForm.setAdapter(formAdapter);
        return this;
    }

    /**
     * Seeds every styling field that has a default: all three colors become
     * common_list_second_text and all three sizes R.dimen.s. The width and the separator text are
     * left at 0 and null.
     */
    private void initView() {
        mKeyTextColor = ContextCompat.getColor(mContext, R.color.common_list_second_text);
        mKeyTextSizeRes = R.dimen.s;
        mSeparatorTextColor = ContextCompat.getColor(mContext, R.color.common_list_second_text);
        mSeparatorTextSizeRes = R.dimen.s;
        mValueTextColor = ContextCompat.getColor(mContext, R.color.common_list_second_text);
        mValueTextSizeRes = R.dimen.s;
    }
}
