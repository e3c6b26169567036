/*
 * Shows one line of text in the base class's own TextView; setTextRes ignores resource 0 and keeps
 * the current text.
 */
package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.widget.TextView;

/**
 * One line of text.
 */
public class LabelItem extends FormItemView {

    public LabelItem(Context context) {
        super(context);
    }

    public TextView getTextView() {
        return getTitleView();
    }

    public LabelItem setTextRes(int textRes) {
        setTitle(textRes);
        return this;
    }
}
