package com.ixvovo.wmaformview.item;

import android.content.Context;

/**
 * A line of text to tap ({@code getTitleView()}).
 */
public class FormItem extends FormItemView {

    public FormItem(Context context) {
        super(context);
    }

    public FormItem setTitleColor(int color) {
        setTitleTextColor(color);
        return this;
    }

    /**
     * @param dimenRes text size as a dimension resource
     */
    public FormItem setTitleSizeRes(int dimenRes) {
        setTitleTextSize(dimenRes);
        return this;
    }

    public FormItem setContentPadding(int left, int top, int right, int bottom) {
        getTitleView().setPadding(left, top, right, bottom);
        return this;
    }
}
