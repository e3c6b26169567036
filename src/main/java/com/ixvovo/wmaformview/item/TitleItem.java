package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A section title: one line of text.
 */
public class TitleItem extends FormItemView {

    public TitleItem(Context context) {
        super(context);
    }

    public TitleItem setTitleText(int titleRes) {
        setTitle(titleRes);
        return this;
    }

    public TitleItem setTitleColor(int color) {
        setTitleTextColor(color);
        return this;
    }

    /**
     * @param dimenRes text size as a dimension resource
     */
    public TitleItem setTitleSize(int dimenRes) {
        setTitleTextSize(dimenRes);
        return this;
    }

    public TitleItem setTextSize(int dimenRes) {
        setTitleTextSize(dimenRes);
        return this;
    }

    /**
     * @param type a Typeface style of the title (Typeface.NORMAL, BOLD ...)
     */
    public TitleItem setTitleType(int type) {
        getTitleView().setTypeface(Typeface.create(getTitleView().getTypeface(), type), type);
        return this;
    }

    public TitleItem setPadding(int left, int top, int right, int bottom) {
        setItemPadding(left, top, right, bottom);
        return this;
    }
}
