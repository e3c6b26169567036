package com.ixvovo.wmaformview.item;

import android.content.Context;

/**
 * A header or footer line of a group of rows; {@link TextItem} is one.
 */
public class HeaderFooterItem extends FormItemView {

    public HeaderFooterItem(Context context) {
        super(context);
    }
}
