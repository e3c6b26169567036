package com.ixvovo.wmaformview.item;

import android.content.Context;

/**
 * One option of a choice dialog: a line of text to tap ({@code getTitleView()}).
 */
public class OptionItem extends FormItemView {

    public OptionItem(Context context) {
        super(context);
    }

    public OptionItem setTitleText(int titleRes) {
        setTitle(titleRes);
        return this;
    }

    public OptionItem setTitleColor(int color) {
        setTitleTextColor(color);
        return this;
    }

    /**
     * @param dimenRes text size as a dimension resource
     */
    public OptionItem setTitleSize(int dimenRes) {
        setTitleTextSize(dimenRes);
        return this;
    }

    public OptionItem setContentPadding(int left, int top, int right, int bottom) {
        getTitleView().setPadding(left, top, right, bottom);
        return this;
    }
}
