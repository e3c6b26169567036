package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.view.View;

/**
 * A button with an icon before its title ({@link #setIconImage(int)}).
 */
public class IconButtonItem extends ButtonItem {

    public IconButtonItem(Context context) {
        super(context);
    }

    public IconButtonItem setOnItemClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        return this;
    }
}
