package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A check box with a title (an agreement, an option) and an optional indicator. Required when an
 * error text is set: unchecked, the item reports that text. The row background can follow the
 * check state (checked / unchecked backgrounds) and the validity (item / error backgrounds).
 */
public class CheckItem extends FormItemView {

    private LinearLayout mWholeLayout;
    private CheckBox mCheckBox;
    private TextView mTitle;
    private ImageView mIndicator;
    private String mErrorText;
    private int mCheckedBackgroundRes;
    private int mUncheckedBackgroundRes;
    private int mItemBackgroundRes;
    private int mErrorBackgroundRes;

    public CheckItem(Context context) {
        super(context);
        mWholeLayout = new LinearLayout(context);
        mWholeLayout.setOrientation(LinearLayout.HORIZONTAL);
        mWholeLayout.setGravity(Gravity.CENTER_VERTICAL);

        mCheckBox = new CheckBox(context);
        mWholeLayout.addView(mCheckBox, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTitle = new TextView(context);
        mWholeLayout.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mIndicator = new ImageView(context);
        mIndicator.setVisibility(View.GONE);
        mWholeLayout.addView(mIndicator, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> updateBackground());
        setContentView(mWholeLayout);
    }

    public LinearLayout getWholeLayout() {
        return mWholeLayout;
    }

    public CompoundButton getCheckBox() {
        return mCheckBox;
    }

    public CompoundButton getCheckButton() {
        return mCheckBox;
    }

    // ---- state ----

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public CheckItem setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
        updateBackground();
        return this;
    }

    public CheckItem setCheckState(boolean checked) {
        return setChecked(checked);
    }

    public CheckItem setDefaultChecked(boolean checked) {
        return setChecked(checked);
    }

    // ---- title ----

    public CheckItem setTitleText(String title) {
        mTitle.setText(title);
        return this;
    }

    public CheckItem setTitleText(int titleRes) {
        return setTitleText(getString(titleRes));
    }

    @Override
    public TextView getTitleView() {
        return mTitle;
    }

    @Override
    public CheckItem setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    /**
     * @param smallDimenRes size of the secondary text (unused by this row)
     * @param titleDimenRes size of the title
     */
    public CheckItem setTextSizes(int smallDimenRes, int titleDimenRes) {
        setTextSizeRes(mTitle, titleDimenRes);
        return this;
    }

    /**
     * @param style a Typeface style of the title (Typeface.NORMAL, BOLD ...)
     */
    public CheckItem setStyle(int style) {
        mTitle.setTypeface(Typeface.create(mTitle.getTypeface(), style), style);
        return this;
    }

    /**
     * @param spacingDimenRes space between check box and title
     * @param paddingDimenRes vertical padding of the title
     */
    public CheckItem setSpacingRes(int spacingDimenRes, int paddingDimenRes) {
        int spacing = spacingDimenRes == 0 ? 0 : getContext().getResources().getDimensionPixelSize(spacingDimenRes);
        int padding = paddingDimenRes == 0 ? 0 : getContext().getResources().getDimensionPixelSize(paddingDimenRes);
        mTitle.setPadding(spacing, padding, 0, padding);
        return this;
    }

    public CheckItem setPadding(int left, int top, int right, int bottom) {
        mWholeLayout.setPadding(left, top, right, bottom);
        return this;
    }

    // ---- drawables ----

    public CheckItem setCheckDrawable(Drawable drawable) {
        mCheckBox.setButtonDrawable(drawable);
        return this;
    }

    public CheckItem setIndicatorDrawable(Drawable drawable) {
        mIndicator.setImageDrawable(drawable);
        mIndicator.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public CheckItem setArrowDrawable(Drawable drawable) {
        return setIndicatorDrawable(drawable);
    }

    /**
     * @param gravity 0 for the indicator at the end of the row, otherwise the top of the row
     */
    public CheckItem setIndicatorGravity(int gravity) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIndicator.getLayoutParams();
        params.gravity = gravity == 0 ? Gravity.CENTER_VERTICAL : Gravity.TOP;
        mIndicator.setLayoutParams(params);
        return this;
    }

    // ---- backgrounds ----

    public CheckItem setCheckedBackground(int drawableRes) {
        mCheckedBackgroundRes = drawableRes;
        updateBackground();
        return this;
    }

    public CheckItem setUncheckedBackground(int drawableRes) {
        mUncheckedBackgroundRes = drawableRes;
        updateBackground();
        return this;
    }

    public CheckItem setItemBackgroundRes(int drawableRes) {
        mItemBackgroundRes = drawableRes;
        mWholeLayout.setBackgroundResource(drawableRes);
        return this;
    }

    public CheckItem setErrorBackgroundRes(int drawableRes) {
        mErrorBackgroundRes = drawableRes;
        return this;
    }

    /**
     * Shows the item or the error background.
     */
    public CheckItem setValid(boolean valid) {
        int background = valid ? mItemBackgroundRes : mErrorBackgroundRes;
        if (background != 0) {
            mWholeLayout.setBackgroundResource(background);
        }
        return this;
    }

    private void updateBackground() {
        int background = mCheckBox.isChecked() ? mCheckedBackgroundRes : mUncheckedBackgroundRes;
        if (background != 0) {
            mWholeLayout.setBackgroundResource(background);
        }
    }

    // ---- validation ----

    /**
     * The message when the box is left unchecked; setting one makes the item required.
     */
    public CheckItem setErrorText(String errorText) {
        mErrorText = errorText;
        return this;
    }

    @Override
    public String getErrorMsg() {
        return !isChecked() && !TextUtils.isEmpty(mErrorText) ? mErrorText : null;
    }

    // ---- clicks ----

    /**
     * The title's (and indicator's) click, such as opening the terms the box agrees to.
     */
    public CheckItem setOnContentClickListener(OnContentClickListener listener) {
        View.OnClickListener click = listener == null ? null : v -> listener.onClick();
        mTitle.setOnClickListener(click);
        mIndicator.setOnClickListener(click);
        return this;
    }

    public interface OnContentClickListener {
        void onClick();
    }
}
