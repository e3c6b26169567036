/*
 * Builds a one-row header by hand and installs it as the item's content: a cancel label at the
 * left, the title in the middle and an OK label at the right. Each label is a TextView sized to
 * its text, except the title, which takes whatever width is left. The three views are kept in
 * fields so the chained setters can restyle each label or attach its click listener after
 * construction, and every setter returns this.
 */
package com.ixvovo.wmaformview.item.drawer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.wmaformview.item.FormItemView;

/**
 * The header of a drawer: a cancel button, the title and an OK button.
 */
public class DrawerTitleItem extends FormItemView {

    private LinearLayout mLayout;
    private TextView mCancelButton;
    private TextView mTitle;
    private TextView mOkButton;

    public DrawerTitleItem(Context context, String title, String cancelText, String okText) {
        super(context);
        // 12 dp converted to pixels and rounded: with density 2.0 the padding is 24 px on every
        // side, and with 1.5 it is 18 px.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER_VERTICAL);
        mLayout.setPadding(padding, padding, padding, padding);

        mCancelButton = new TextView(context);
        mCancelButton.setText(cancelText);
        mLayout.addView(mCancelButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the title all the space the two buttons leave, so its text
        // is centred between them however long their labels are.
        mLayout.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mOkButton = new TextView(context);
        mOkButton.setText(okText);
        mLayout.addView(mOkButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(mLayout);
    }

    /**
     * Returns the centred title built here, so inherited code that goes through getTitleView
     * reaches this label.
     */
    @Override
    public TextView getTitleView() {
        return mTitle;
    }

    /**
     * Colours only the inner row built in the constructor, including its padding.
     */
    public DrawerTitleItem setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
        return this;
    }

    @Override
    public DrawerTitleItem setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    /**
     * @param dimenRes text size as a dimension resource
     */
    @Override
    public DrawerTitleItem setTitleTextSize(int dimenRes) {
        setTextSizeRes(mTitle, dimenRes);
        return this;
    }

    public DrawerTitleItem setCancelButtonTextColor(int color) {
        mCancelButton.setTextColor(color);
        return this;
    }

    public DrawerTitleItem setCancelButtonTextSize(int dimenRes) {
        setTextSizeRes(mCancelButton, dimenRes);
        return this;
    }

    public DrawerTitleItem setOkButtonTextColor(int color) {
        mOkButton.setTextColor(color);
        return this;
    }

    public DrawerTitleItem setOkButtonTextSize(int dimenRes) {
        setTextSizeRes(mOkButton, dimenRes);
        return this;
    }

    /**
     * The labels are plain TextViews, so taps do nothing until a listener is set here; passing
     * null removes the previous one.
     */
    public DrawerTitleItem setOnCancelClickListener(View.OnClickListener listener) {
        mCancelButton.setOnClickListener(listener);
        return this;
    }

    public DrawerTitleItem setOnOkClickListener(View.OnClickListener listener) {
        mOkButton.setOnClickListener(listener);
        return this;
    }
}
