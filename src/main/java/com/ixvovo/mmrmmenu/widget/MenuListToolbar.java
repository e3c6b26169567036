/*
 * A list toolbar that keeps the parent's setup and then restyles the inherited filter text with a
 * category filter icon, padding and a text color.
 */
package com.ixvovo.mmrmmenu.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmmenu.R;

public class MenuListToolbar extends BasicListToolbar {

    public MenuListToolbar(Context context) {
        super(context);
    }

    public MenuListToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuListToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The parent runs its setup first, and the lines below only change the look of the
        // inherited filter text.
        super.initView(context, attrs, defStyleAttr);

        // getDimensionPixelSize turns the dimension resource into whole pixels for the density of
        // the current screen.
        int padding = getResources().getDimensionPixelSize(R.dimen.common_padding_8);

        // The four arguments are the left, top, right and bottom drawables, with 0 meaning none,
        // so the icon sits only to the right of the text.
        mFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_filter_category_n_n, 0);
        mFilterText.setCompoundDrawablePadding(padding);
        mFilterText.setTextColor(ContextCompat.getColor(getContext(), R.color.common_filter_bar_picker_text));
    }
}
