package com.ixvovo.wmaformview.item;

import android.content.Context;

/**
 * A header line above a group of rows.
 */
public class HeaderItem extends FormItemView {

    public HeaderItem(Context context) {
        super(context);
    }

    public HeaderItem setTitleColor(int color) {
        setTitleTextColor(color);
        return this;
    }

    /**
     * @param dimenRes text size as a dimension resource
     */
    public HeaderItem setTitleSize(int dimenRes) {
        setTitleTextSize(dimenRes);
        return this;
    }

    public HeaderItem setPadding(int left, int top, int right, int bottom) {
        setItemPadding(left, top, right, bottom);
        return this;
    }
}
