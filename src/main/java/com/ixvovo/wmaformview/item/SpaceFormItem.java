package com.ixvovo.wmaformview.item;

import android.content.Context;

/**
 * Empty space of a given height ({@link #setHeight(int)}).
 */
public class SpaceFormItem extends DividerItem {

    public SpaceFormItem(Context context) {
        super(context);
    }
}
