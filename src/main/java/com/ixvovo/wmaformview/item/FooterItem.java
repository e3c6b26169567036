package com.ixvovo.wmaformview.item;

import android.content.Context;

/**
 * A footer note under a group of rows.
 */
public class FooterItem extends FormItemView {

    public FooterItem(Context context) {
        super(context);
    }

    /**
     * @param dimenRes text size as a dimension resource
     */
    public FooterItem setTextSize(int dimenRes) {
        setTextSizeRes(dimenRes);
        return this;
    }

    public FooterItem setPadding(int left, int top, int right, int bottom) {
        setItemPadding(left, top, right, bottom);
        return this;
    }

    public FooterItem setTextPadding(int left, int top, int right, int bottom) {
        setItemPadding(left, top, right, bottom);
        return this;
    }
}
