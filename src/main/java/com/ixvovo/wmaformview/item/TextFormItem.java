package com.ixvovo.wmaformview.item;

import android.content.Context;

/**
 * One line of text ({@link #setText}, {@link #setTextColor}, {@link #setTextSizeRes},
 * {@link #setGravity}).
 */
public class TextFormItem extends FormItemView {

    public TextFormItem(Context context) {
        super(context);
    }
}
