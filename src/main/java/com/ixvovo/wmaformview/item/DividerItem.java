/*
 * Builds a spacer row: a FrameLayout whose height comes from the setters and whose background
 * fills the space. It holds a line view that fills the frame inside its padding and stays hidden
 * until made visible. The many one-value setters are aliases of setHeight, and the four-value ones
 * are aliases of setItemPadding.
 */
package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Empty space of a given height between rows, in the background color. With the line made
 * visible, a line in the line color fills the space inside the paddings.
 * The one-value setters (height, spacing, margin, padding) set the height.
 */
public class DividerItem extends FormItemView {

    private FrameLayout mLayout;
    private View mLine;

    public DividerItem(Context context) {
        super(context);
        mLayout = new FrameLayout(context);
        // Height starts at 0, so the divider takes no space until a height is set; setHeight
        // reuses these params.
        mLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mLine = new View(context);
        mLine.setVisibility(View.GONE);
        // MATCH_PARENT lets the line cover the frame's area minus its padding, so padding insets
        // the line.
        mLayout.addView(mLine, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mLayout);
    }

    // ---- height ----

    public DividerItem setHeight(int height) {
        ViewGroup.LayoutParams params = mLayout.getLayoutParams();
        // Height in pixels.
        params.height = height;
        mLayout.setLayoutParams(params);
        return this;
    }

    public DividerItem height(int height) {
        return setHeight(height);
    }

    public DividerItem setDividerHeight(int height) {
        return setHeight(height);
    }

    public DividerItem setItemHeight(int height) {
        return setHeight(height);
    }

    public DividerItem setSpaceHeight(int height) {
        return setHeight(height);
    }

    /**
     * One value means height here; the four-value setSpacing sets the line's insets instead.
     */
    public DividerItem setSpacing(int height) {
        return setHeight(height);
    }

    public DividerItem setMargin(int height) {
        return setHeight(height);
    }

    /**
     * Unlike setItemPadding, this one-value form changes the height, not the insets.
     */
    public DividerItem setPadding(int height) {
        return setHeight(height);
    }

    // ---- colors ----

    public DividerItem setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
        return this;
    }

    public DividerItem setLineColor(int color) {
        mLine.setBackgroundColor(color);
        return this;
    }

    public DividerItem setLineVisible(boolean visible) {
        // GONE rather than INVISIBLE; the frame keeps its height either way because that comes
        // from its own params.
        mLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    // ---- insets of the line ----

    @Override
    public DividerItem setItemPadding(int left, int top, int right, int bottom) {
        mLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public DividerItem setPaddings(int left, int top, int right, int bottom) {
        return setItemPadding(left, top, right, bottom);
    }

    public DividerItem setSpacing(int left, int top, int right, int bottom) {
        return setItemPadding(left, top, right, bottom);
    }
}
