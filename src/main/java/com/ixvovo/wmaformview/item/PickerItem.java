/*
 * Builds a horizontal row in code and hands it to the base class as the item's view: the title,
 * the shown text filling the free width and aligned to the end, and a right icon that starts
 * hidden. Taps on the row only forward the item to the picker-click listener. showOptionsPicker
 * and showDatePicker do not write anything back into the item, so the selection listener passed to
 * them must set the shown text, the value or the selected date. Header colours and sizes are
 * stored here and applied only when an options picker is built.
 */
package com.ixvovo.wmaformview.item;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.Calendar;
import java.util.List;

/**
 * A titled row whose value is chosen from a picker: the title at the left, the shown text (or the
 * hint) at the right, then an optional icon. The shown text and the value are kept apart: the
 * value is what the form sends (a code), the shown text what the user reads.
 * A click on the row goes to the picker-click listener, which opens a picker with
 * {@link #showOptionsPicker} or {@link #showDatePicker}.
 */
public class PickerItem extends FormItemView {

    /**
     * Root of the row; it is passed to setContentView, so getView() returns it and the base
     * class's own title view is dropped.
     */
    private LinearLayout mWholeLayout;
    private TextView mTitle;
    private TextView mContent;
    private ImageView mRightIcon;
    /**
     * The code the form sends; null until set, reported as "" by getValue and treated as empty by
     * getErrorMsg.
     */
    private String mValue;
    /**
     * While this is null (the default), getErrorMsg returns null in every case, so the item is
     * always valid.
     */
    private String mEmptyErrorMessage;
    private OnPickerClickListener mPickerClickListener;
    /**
     * The min and max bound the date picker only when showDatePicker is called with limitDates
     * true.
     */
    private Calendar mMinDate;
    private Calendar mMaxDate;
    private Calendar mDefaultDate;
    /**
     * Takes precedence over mDefaultDate as the date picker's start. showDatePicker does not
     * update it, so the date listener must call setSelectedDate for the next opening to start at
     * the chosen day.
     */
    private Calendar mSelectedDate;
    /**
     * Boxed so that null means not set and the builder's own colour is kept; 0 is a real colour
     * (fully transparent) and could not serve as that marker.
     */
    private Integer mHeaderBackgroundColor;
    private Integer mHeaderTitleTextColor;
    private Integer mHeaderOkTextColor;
    private Integer mHeaderCancelTextColor;
    /**
     * Sizes are in sp as produced by toSp, and 0 or less keeps the builder's default. Ok and
     * cancel share mHeaderButtonTextSize, so the later of the two setters wins.
     */
    private int mHeaderTitleTextSize;
    private int mHeaderButtonTextSize;

    public PickerItem(Context context) {
        super(context);
        mWholeLayout = new LinearLayout(context);
        mWholeLayout.setOrientation(LinearLayout.HORIZONTAL);
        mWholeLayout.setGravity(Gravity.CENTER_VERTICAL);

        mTitle = new TextView(context);
        mWholeLayout.addView(mTitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContent = new TextView(context);
        mContent.setGravity(Gravity.END);
        // Width 0 with weight 1 lets the shown text take all the width the title and icon leave,
        // and END gravity pushes its text to the right edge.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        // 8dp in pixels as the gap after the title, e.g. 16 px at density 2.0.
        contentParams.setMarginStart(Math.round(8 * context.getResources().getDisplayMetrics().density));
        mWholeLayout.addView(mContent, contentParams);
        mRightIcon = new ImageView(context);
        // Stays hidden until setRightIconVisibility(true); setting an image with setRightIcon does
        // not show it.
        mRightIcon.setVisibility(View.GONE);
        mWholeLayout.addView(mRightIcon, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The listener is read at tap time, so it can be set or replaced after construction. With
        // none set, a tap does nothing.
        mWholeLayout.setOnClickListener(v -> {
            if (mPickerClickListener != null) {
                mPickerClickListener.onClick(PickerItem.this);
            }
        });
        // Called after the children are added; it also clears the base class's title view, which
        // is why getTitleView and the title setters are overridden to use mTitle.
        setContentView(mWholeLayout);
    }

    public LinearLayout getWholeLayout() {
        return mWholeLayout;
    }

    // ---- title ----

    public String getTitleText() {
        return mTitle.getText().toString();
    }

    public PickerItem setTitleText(String title) {
        mTitle.setText(title);
        return this;
    }

    public PickerItem setTitleText(int titleRes) {
        // getString returns "" for resource 0, so passing 0 clears the title.
        return setTitleText(getString(titleRes));
    }

    @Override
    public TextView getTitleView() {
        return mTitle;
    }

    @Override
    public PickerItem setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    @Override
    public PickerItem setTitleTextSize(int dimenRes) {
        setTextSizeRes(mTitle, dimenRes);
        return this;
    }

    // ---- shown text ----

    /**
     * The shown text.
     */
    public String getInputString() {
        // Returns the text on screen only, never the hint.
        return mContent.getText().toString();
    }

    public PickerItem setDisplayText(String text) {
        mContent.setText(text);
        return this;
    }

    public PickerItem setValueText(String text) {
        return setDisplayText(text);
    }

    public PickerItem setContentText(String text) {
        return setDisplayText(text);
    }

    public PickerItem setContent(String text) {
        return setDisplayText(text);
    }

    public PickerItem setContentTextColor(int color) {
        mContent.setTextColor(color);
        return this;
    }

    public PickerItem setContentTextSize(int dimenRes) {
        setTextSizeRes(mContent, dimenRes);
        return this;
    }

    public PickerItem setHint(String hint) {
        mContent.setHint(hint);
        return this;
    }

    public PickerItem setHint(int hintRes) {
        return setHint(getString(hintRes));
    }

    public PickerItem setHintTextColor(int color) {
        mContent.setHintTextColor(color);
        return this;
    }

    // ---- value ----

    public String getValue() {
        return mValue == null ? "" : mValue;
    }

    public PickerItem setValue(String value) {
        mValue = value;
        return this;
    }

    public PickerItem setSelectedValue(String value) {
        return setValue(value);
    }

    /**
     * Sets the shown text through setDisplayText, not the value read by getValue; setValue and
     * setSelectedValue set that value.
     */
    public PickerItem setInputString(String value) {
        return setDisplayText(value);
    }

    // ---- look ----

    /**
     * @param drawableRes background drawable resource, 0 for none
     */
    public PickerItem setBackground(int drawableRes) {
        // A resource id of 0 removes the background.
        mWholeLayout.setBackgroundResource(drawableRes);
        return this;
    }

    public PickerItem setPadding(int left, int top, int right, int bottom) {
        mWholeLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public PickerItem setRightIcon(int drawableRes) {
        mRightIcon.setImageResource(drawableRes);
        return this;
    }

    public PickerItem setRightIconVisibility(boolean visible) {
        mRightIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    // ---- validation ----

    public PickerItem setEmptyErrorMessage(String message) {
        mEmptyErrorMessage = message;
        return this;
    }

    /**
     * Required (an empty-error message is set) and neither shown text nor value.
     */
    @Override
    public String getErrorMsg() {
        // Both must be empty for an error: shown text "" with value "01" is valid, and so is shown
        // text "Red" with a null value.
        if (TextUtils.isEmpty(getInputString()) && TextUtils.isEmpty(mValue)) {
            return mEmptyErrorMessage;
        }
        return null;
    }

    // ---- clicks ----

    public PickerItem setOnPickerClickListener(OnPickerClickListener listener) {
        mPickerClickListener = listener;
        return this;
    }

    public PickerItem setOnPickerItemClickListener(OnPickerClickListener listener) {
        return setOnPickerClickListener(listener);
    }

    public PickerItem setOnItemClickListener(OnPickerClickListener listener) {
        return setOnPickerClickListener(listener);
    }

    // ---- options picker ----

    public PickerItem setHeaderBackgroundColor(int color) {
        mHeaderBackgroundColor = color;
        return this;
    }

    public PickerItem setHeaderTitleTextColor(int color) {
        mHeaderTitleTextColor = color;
        return this;
    }

    public PickerItem setHeaderOkTextColor(int color) {
        mHeaderOkTextColor = color;
        return this;
    }

    public PickerItem setHeaderCancelTextColor(int color) {
        mHeaderCancelTextColor = color;
        return this;
    }

    public PickerItem setHeaderTitleTextSize(int dimenRes) {
        mHeaderTitleTextSize = toSp(dimenRes);
        return this;
    }

    public PickerItem setHeaderOkTextSize(int dimenRes) {
        mHeaderButtonTextSize = toSp(dimenRes);
        return this;
    }

    public PickerItem setHeaderCancelTextSize(int dimenRes) {
        mHeaderButtonTextSize = toSp(dimenRes);
        return this;
    }

    /**
     * Turns a dimension resource into whole sp for the picker builder: getDimension gives pixels,
     * which are divided by scaledDensity, e.g. 36 px at scaledDensity 2.0 gives 18. Resource 0
     * gives 0, which showOptionsPicker treats as not set.
     */
    private int toSp(int dimenRes) {
        if (dimenRes == 0) {
            return 0;
        }
        float px = getContext().getResources().getDimension(dimenRes);
        return Math.round(px / getContext().getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Opens an options picker. The second list is either the lists that belong to each first
     * option (linked columns) or a second independent column; null or empty for one column.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void showOptionsPicker(String title, String okText, String cancelText,
                                  List options1, List options2, OnOptionsSelectListener listener) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(getContext(), listener)
                .setTitleText(title)
                .setSubmitText(okText)
                .setCancelText(cancelText);
        // Each header setting is applied only if its setter was called; otherwise the builder's
        // defaults stay.
        if (mHeaderBackgroundColor != null) {
            builder.setTitleBgColor(mHeaderBackgroundColor);
        }
        if (mHeaderTitleTextColor != null) {
            builder.setTitleColor(mHeaderTitleTextColor);
        }
        if (mHeaderOkTextColor != null) {
            builder.setSubmitColor(mHeaderOkTextColor);
        }
        if (mHeaderCancelTextColor != null) {
            builder.setCancelColor(mHeaderCancelTextColor);
        }
        if (mHeaderTitleTextSize > 0) {
            builder.setTitleSize(mHeaderTitleTextSize);
        }
        if (mHeaderButtonTextSize > 0) {
            // One size that the builder uses for both the submit and the cancel text.
            builder.setSubCalSize(mHeaderButtonTextSize);
        }
        OptionsPickerView picker = builder.build();
        // The column mode is chosen from options2. Null or empty gives one column. A first element
        // that is itself a List means linked columns, e.g. options1 [A, B] with options2 [[a1],
        // [b1, b2]] shows b1 and b2 only under B. Any other first element gives two independent
        // columns, e.g. [x, y] beside [A, B]. Only the first element is checked.
        if (options2 == null || options2.isEmpty()) {
            picker.setPicker(options1);
        } else if (options2.get(0) instanceof List) {
            picker.setPicker(options1, options2);
        } else {
            picker.setNPicker(options1, options2, null);
        }
        // Preselects the first-column option that equals the shown text. With no match, or with a
        // null options1, the index is -1 and the picker keeps its default position.
        int selected = options1 == null ? -1 : options1.indexOf(getInputString());
        if (selected >= 0) {
            picker.setSelectOptions(selected);
        }
        picker.show();
    }

    public void showPicker(String title, String okText, String cancelText,
                           List options1, List options2, OnOptionsSelectListener listener) {
        showOptionsPicker(title, okText, cancelText, options1, options2, listener);
    }

    public void showPickerDialog(String title, String okText, String cancelText,
                                 List options1, List options2, OnOptionsSelectListener listener) {
        showOptionsPicker(title, okText, cancelText, options1, options2, listener);
    }

    // ---- date picker ----

    public PickerItem setMinDate(Calendar minDate) {
        mMinDate = minDate;
        return this;
    }

    public PickerItem setMaxDate(Calendar maxDate) {
        mMaxDate = maxDate;
        return this;
    }

    /**
     * The date the date picker opens at while none is selected.
     */
    public PickerItem setDefaultDate(Calendar defaultDate) {
        mDefaultDate = defaultDate;
        return this;
    }

    public PickerItem setSelectedDate(Calendar selectedDate) {
        mSelectedDate = selectedDate;
        return this;
    }

    /**
     * Opens a date picker at the selected date (else the default date, else today).
     *
     * @param limitDates whether the min and max dates bound the choice
     */
    public void showDatePicker(boolean limitDates, DatePickerDialog.OnDateSetListener listener) {
        Calendar start = mSelectedDate != null ? mSelectedDate
                : mDefaultDate != null ? mDefaultDate : Calendar.getInstance();
        // Calendar.MONTH is zero-based, as the dialog expects, so it is passed unchanged.
        DatePickerDialog dialog = new DatePickerDialog(getContext(), listener,
                start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        // With limitDates false, any stored min and max are ignored. With it true, each bound is
        // applied only if it was set.
        if (limitDates) {
            if (mMinDate != null) {
                dialog.getDatePicker().setMinDate(mMinDate.getTimeInMillis());
            }
            if (mMaxDate != null) {
                dialog.getDatePicker().setMaxDate(mMaxDate.getTimeInMillis());
            }
        }
        dialog.show();
    }

    /**
     * The clicked item is passed in, so one listener can serve several pickers and call
     * showOptionsPicker or showDatePicker on the item it receives.
     */
    public interface OnPickerClickListener {
        void onClick(PickerItem item);
    }
}
