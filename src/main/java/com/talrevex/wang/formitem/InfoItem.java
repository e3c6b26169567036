package com.talrevex.wang.formitem;

import android.content.Context;
import android.widget.TextView;

import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;

/**
 * Display-only row of the booking info: a bold title (date and time) over a content line (party
 * and table).
 */
public class InfoItem extends FormItemView {

    private TextView mTitle;
    private TextView mContent;

    public InfoItem(Context context) {
        super(context);
        mTitle = getView().findViewById(R.id.title);
        mContent = getView().findViewById(R.id.content);
    }

    public InfoItem setTitleText(String title) {
        mTitle.setText(title);
        return this;
    }

    public InfoItem setContentText(String content) {
        mContent.setText(content);
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_rsvn_info;
    }
}
