package com.ixvovo.wmacommonkit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view of the detail screens whose content starts with a header image (pager); the screens
 * fade their navigation bar in from its scroll position (setOnScrollChangeListener).
 */
public class ImageScrollView extends NestedScrollView {

    public ImageScrollView(Context context) {
        super(context);
    }

    public ImageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
