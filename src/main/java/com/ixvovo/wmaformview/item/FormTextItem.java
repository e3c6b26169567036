/*
 * Shows one line of text in the TextView the base class builds when no layout is given.
 */
package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.widget.TextView;

/**
 * One line of text.
 */
public class FormTextItem extends FormItemView {

    public FormTextItem(Context context) {
        super(context);
    }

    public TextView getTextView() {
        return getTitleView();
    }

    /**
     * A resource id of 0 leaves the text unchanged.
     */
    public FormTextItem setTextRes(int textRes) {
        setTitle(textRes);
        return this;
    }

    public FormTextItem setTextPadding(int left, int top, int right, int bottom) {
        setItemPadding(left, top, right, bottom);
        return this;
    }
}
