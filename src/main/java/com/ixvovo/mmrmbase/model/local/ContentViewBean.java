package com.ixvovo.mmrmbase.model.local;

import android.view.View;

/**
 * A block of a ContentView and its background type (101 background, 102 foreground).
 */
public class ContentViewBean {

    private final View view;
    private final int viewBackgroundType;

    public ContentViewBean(View view, int viewBackgroundType) {
        this.view = view;
        this.viewBackgroundType = viewBackgroundType;
    }

    public View getView() {
        return view;
    }

    public int getViewBackgroundType() {
        return viewBackgroundType;
    }
}
