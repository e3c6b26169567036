/*
 * Builds a form item that shows a title above a list of key-value entries. Callers chain
 * setKeyValueData, setTitleText and setPadding, then call build, which creates a KeyValueView from
 * the collected styling and entries and adds its view to the container frame. Colours and text
 * sizes get defaults when the object is created, so build can run without any styling calls.
 */
package com.ixvovo.mmrmtransaction.formitem;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmtransaction.R;
import com.ixvovo.wmaformview.item.FormItemView;

import java.util.ArrayList;
import java.util.List;

public class EntriesView extends FormItemView {
    private Context context;
    private List<KeyValueBean> keyValueDataList = new ArrayList<>();
    @ColorInt
    private int keyTextColor;
    /**
     * Holds a dimension resource id taken from R.dimen, not a pixel size; the KeyValueView setters
     * receive it as an id, and the other text sizes work the same way.
     */
    private int keyTextSize;
    private String separator;
    @ColorInt
    private int separatorTextColor;
    private int separatorTextSize;
    @ColorInt
    private int valueTextColor;
    private int valueTextSize;
    private int keyTextViewWidth;

    @BindView(R.id.root_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.key_value_container)
    FrameLayout mKeyValueContainer;

    public EntriesView(Context context) {
        super(context);
        this.context = context;
        // Binding must run before any setter, because setTitleText and setPadding write through
        // the bound views.
        ButterKnife.bind(this, getView());
        initView();
    }

    private void initView() {
        keyTextColor = ContextCompat.getColor(context, R.color.common_list_second_text);
        keyTextSize = R.dimen.text_size_body;
        separatorTextColor = ContextCompat.getColor(context, R.color.common_list_second_text);
        separatorTextSize = R.dimen.text_size_body;
        valueTextColor = ContextCompat.getColor(context, R.color.common_list_second_text);
        valueTextSize = R.dimen.text_size_body;
    }

    @Override
    public int getLayoutId() {
        return R.layout.transaction_formview_item_entries_view;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    /**
     * Each call creates another KeyValueView and adds it to the container, so calling build twice
     * shows the entries twice. Entries added after build stay hidden until the next build.
     */
    public EntriesView build() {
        KeyValueView keyValueView = new KeyValueView(context)
                .setKeyTextSize(keyTextSize)
                .setKeyTextColor(keyTextColor)
                .setSeparator(separator)
                .setSeparatorTextSize(separatorTextSize)
                .setSeparatorTextColor(separatorTextColor)
                .setValueTextSize(valueTextSize)
                .setValueTextColor(valueTextColor)
                .addKeyValueDataList(keyValueDataList)
                .setValueTextGravity(Gravity.RIGHT)
                ;
        // Zero means no width was chosen, so KeyValueView keeps its own key width.
        if (keyTextViewWidth != 0) {
            keyValueView.setKeyTextViewWidth(keyTextViewWidth);
        }
        keyValueView.build();
        mKeyValueContainer.addView(keyValueView.getView());
        return this;
    }

    public EntriesView setKeyValueData(List<KeyValueBean> keyValueData) {
        // Appends instead of replacing, so repeated calls add up entries; a null list makes addAll
        // throw.
        keyValueDataList.addAll(keyValueData);
        return this;
    }

    public EntriesView setTitleText(String title) {
        mTitle.setText(title);
        return this;
    }

    public EntriesView setPadding(int start, int top, int end, int bottom) {
        mRootLayout.setPadding(start, top, end, bottom);
        return this;
    }
}
