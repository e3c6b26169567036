package com.ixvovo.wmaformview.item;

import android.content.Context;

/**
 * Empty space of a given height ({@link #setHeight(int)}).
 */
public class SpaceItem extends DividerItem {

    public SpaceItem(Context context) {
        super(context);
    }
}
