/*
 * Builds a form row holding one clickable, centered text used as a button, drawn on a
 * GradientDrawable that the color and corner setters change in place. The button fills a
 * FrameLayout whose padding serves as the button's margins, and that frame is what goes to
 * setContentView.
 */
package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A full-width button: the title centered on a (rounded) colored background, with an optional
 * icon before it. The margins are space around the button inside the row.
 */
public class ButtonItem extends FormItemView {

    private FrameLayout mLayout;
    private TextView mButton;
    /**
     * One drawable is kept as the button's background, so setBackgroundColor and
     * setBackgroundCornerRadius both show without setting the background again.
     */
    private GradientDrawable mBackground;

    public ButtonItem(Context context) {
        super(context);
        mLayout = new FrameLayout(context);
        mButton = new TextView(context);
        mButton.setGravity(Gravity.CENTER);
        mBackground = new GradientDrawable();
        mBackground.setShape(GradientDrawable.RECTANGLE);
        mButton.setBackground(mBackground);
        mButton.setClickable(true);
        mLayout.addView(mButton, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(mLayout);
    }

    @Override
    public TextView getTitleView() {
        // Returns the button, so the title view of this row is the button's own text.
        return mButton;
    }

    public ButtonItem setTitleText(String title) {
        mButton.setText(title);
        return this;
    }

    public ButtonItem setTitleText(int titleRes) {
        return setTitleText(getString(titleRes));
    }

    @Override
    public ButtonItem setTitleTextColor(int color) {
        mButton.setTextColor(color);
        return this;
    }

    @Override
    public ButtonItem setTitleTextSize(int dimenRes) {
        setTextSizeRes(mButton, dimenRes);
        return this;
    }

    public ButtonItem setIconImage(int drawableRes) {
        // The icon goes at the start (left in left-to-right layouts); 0 for the other sides leaves
        // them empty.
        mButton.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
        // The gap is 8 dp, e.g. 24 px at density 3.0, but only when a title is already set, so
        // call setTitleText first.
        mButton.setCompoundDrawablePadding(TextUtils.isEmpty(mButton.getText()) ? 0
                : Math.round(8 * mButton.getResources().getDisplayMetrics().density));
        return this;
    }

    public ButtonItem setBackgroundColor(int color) {
        mBackground.setColor(color);
        return this;
    }

    /**
     * Radius in pixels, applied to all four corners.
     */
    public ButtonItem setBackgroundCornerRadius(int radius) {
        mBackground.setCornerRadius(radius);
        return this;
    }

    /**
     * Padding inside the button, around the title.
     */
    public ButtonItem setPadding(int left, int top, int right, int bottom) {
        mButton.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * Space around the button.
     */
    public ButtonItem setMargin(int left, int top, int right, int bottom) {
        // Padding of the surrounding frame, so the clickable button itself shrinks inward.
        mLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public ButtonItem setOnClickListener(View.OnClickListener listener) {
        mButton.setOnClickListener(listener);
        return this;
    }

    public ButtonItem setOnButtonClickListener(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }

    public ButtonItem setButtonClickListener(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }
}
