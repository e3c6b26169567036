/*
 * A form row that shows a title and a code string in two text views. The constructor binds both
 * views through ButterKnife, and the chained setters depend on that binding having run.
 */
package com.talrevex.wang.formitem;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.wmaformview.item.FormItemView;
import com.wowprimeapp.app.R;

public class CodeTextItem extends FormItemView {

    public CodeTextItem(Context context) {
        super(context);
        // This fills mTitle and mCode from the item's view, so it must run before either setter is
        // used.
        ButterKnife.bind(this, getView());
    }

    @BindView(R.id.code_text_title)
    TextView mTitle;
    @BindView(R.id.code_text_code)
    TextView mCode;

    public CodeTextItem setTitleText(String title) {
        mTitle.setText(title);
        return this;
    }

    public CodeTextItem setCodeText(String code) {
        mCode.setText(code);
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_code_text;
    }

}
