/*
 * Builds a form row with an optional title above a single-line input and an optional icon to its
 * right, and gives FormAdapter its validation message. getErrorMsg checks emptiness first and
 * tests the regex pattern only on non-empty input, while getEmptyErrorMsg checks emptiness alone.
 * A second pattern filters typing, so edits that would break that pattern are dropped. Error rows
 * made for this item take the color set with setErrorTextColor.
 */
package com.ixvovo.wmaformview.item;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.wmaformview.error.FormErrorItem;

import java.util.regex.Pattern;

/**
 * A titled text input. Validation: an empty input gives the empty-error message (only when one is
 * set, which makes the item required); otherwise an input that does not match the regex pattern
 * gives the regex-error message. An optional icon sits at the right of the input.
 */
public class EditTextItem extends FormItemView {

    private LinearLayout mWholeLayout;
    private TextView mTitleText;
    private EditText mEditText;
    private ImageView mRightIcon;
    private String mEmptyErrorMessage;
    private String mRegexErrorMessage;
    /**
     * Read by the filter each time it runs; null or empty means no typing filter.
     */
    private String mEditChangeRegexPattern;
    /**
     * Null keeps the error row's own color; it is set only through setErrorTextColor.
     */
    private Integer mErrorTextColor;

    public EditTextItem(Context context) {
        super(context);
        mWholeLayout = new LinearLayout(context);
        mWholeLayout.setOrientation(LinearLayout.VERTICAL);

        mTitleText = new TextView(context);
        // Hidden until setTitleText gets a non-empty title.
        mTitleText.setVisibility(View.GONE);
        mWholeLayout.addView(mTitleText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        // No background or padding of its own: the row's background and padding, set on
        // mWholeLayout, frame the input.
        mEditText.setBackground(null);
        mEditText.setPadding(0, 0, 0, 0);
        // Weight 1 with zero width gives the input all the width the icon leaves.
        inputRow.addView(mEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mRightIcon = new ImageView(context);
        // setRightIcon alone keeps it hidden; setRightIconVisibility(true) shows it.
        mRightIcon.setVisibility(View.GONE);
        inputRow.addView(mRightIcon, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mWholeLayout.addView(inputRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(mWholeLayout);
    }

    // ---- input ----

    public EditText getEditText() {
        return mEditText;
    }

    public String getInputString() {
        return mEditText.getText().toString();
    }

    public EditTextItem setInputString(String input) {
        mEditText.setText(input);
        return this;
    }

    public EditTextItem setInputType(int inputType) {
        mEditText.setInputType(inputType);
        return this;
    }

    public EditTextItem setHint(String hint) {
        mEditText.setHint(hint);
        return this;
    }

    public EditTextItem setHint(int hintRes) {
        return setHint(getString(hintRes));
    }

    public EditTextItem setHintTextColor(int color) {
        mEditText.setHintTextColor(color);
        return this;
    }

    public EditTextItem setEditTextColor(int color) {
        mEditText.setTextColor(color);
        return this;
    }

    public EditTextItem setEditTextSize(int dimenRes) {
        setTextSizeRes(mEditText, dimenRes);
        return this;
    }

    /**
     * Only changes that keep the whole input matching the pattern are accepted while typing.
     */
    public EditTextItem setEditChangeRegexPattern(String pattern) {
        mEditChangeRegexPattern = pattern;
        if (TextUtils.isEmpty(pattern)) {
            // An empty array removes every filter, including any set on the EditText through
            // getEditText.
            mEditText.setFilters(new InputFilter[0]);
        } else {
            mEditText.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // The text as it would be after the edit: the part before the change, the new
                    // characters, then the part after. E.g. dest "12" with "3" typed at position 2
                    // gives "123".
                    String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                            + dest.subSequence(dend, dest.length());
                    // matches needs the whole text to fit; null keeps the edit and "" drops it.
                    // With pattern \d{0,3}, "123" is kept and a fourth digit is dropped.
                    return Pattern.matches(mEditChangeRegexPattern, result) ? null : "";
                }
            }});
        }
        return this;
    }

    // ---- title ----

    public String getTitleText() {
        return mTitleText.getText().toString();
    }

    public EditTextItem setTitleText(String title) {
        mTitleText.setText(title);
        // An empty or null title hides the title line, so it takes no space.
        mTitleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public EditTextItem setTitleText(int titleRes) {
        return setTitleText(getString(titleRes));
    }

    @Override
    public EditTextItem setTitleTextColor(int color) {
        mTitleText.setTextColor(color);
        return this;
    }

    @Override
    public EditTextItem setTitleTextSize(int dimenRes) {
        setTextSizeRes(mTitleText, dimenRes);
        return this;
    }

    // ---- look ----

    /**
     * @param drawableRes background drawable resource, 0 for none
     */
    public EditTextItem setBackground(int drawableRes) {
        // 0 removes the background.
        mWholeLayout.setBackgroundResource(drawableRes);
        return this;
    }

    public EditTextItem setPadding(int left, int top, int right, int bottom) {
        mWholeLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public EditTextItem setRightIcon(int drawableRes) {
        mRightIcon.setImageResource(drawableRes);
        return this;
    }

    public EditTextItem setRightIconVisibility(boolean visible) {
        mRightIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public EditTextItem setOnRightIconClickListener(OnRightIconClickListener listener) {
        // A null listener clears the click, with no wrapper.
        mRightIcon.setOnClickListener(listener == null ? null : v -> listener.onClick());
        return this;
    }

    /**
     * Color of the error row shown under this item when it is invalid.
     */
    public EditTextItem setErrorTextColor(int color) {
        mErrorTextColor = color;
        return this;
    }

    /**
     * Shows the stored input again (after its text was changed from outside).
     */
    public EditTextItem refresh() {
        // Setting the text to itself makes the EditText show it again; the cursor is then moved to
        // the end.
        mEditText.setText(mEditText.getText());
        mEditText.setSelection(mEditText.getText().length());
        return this;
    }

    // ---- validation ----

    public EditTextItem setEmptyErrorMessage(String message) {
        mEmptyErrorMessage = message;
        return this;
    }

    public EditTextItem setRegexErrorMessage(String message) {
        mRegexErrorMessage = message;
        return this;
    }

    @Override
    public EditTextItem setRegexPattern(String regexPattern) {
        // Returns this as EditTextItem so calls can chain on this class's setters.
        super.setRegexPattern(regexPattern);
        return this;
    }

    @Override
    public boolean validateRegexPattern() {
        // No pattern means any input passes, including an empty one.
        return TextUtils.isEmpty(getRegexPattern()) || Pattern.matches(getRegexPattern(), getInputString());
    }

    @Override
    public String getErrorMsg() {
        // Empty input returns the empty message even when it is null, so an item with no empty
        // message and empty input counts as valid and its pattern is never tested.
        if (TextUtils.isEmpty(getInputString())) {
            return mEmptyErrorMessage;
        }
        if (!validateRegexPattern()) {
            return mRegexErrorMessage;
        }
        return null;
    }

    @Override
    public String getEmptyErrorMsg() {
        // Only emptiness is checked here, for FormAdapter's filled checks; a pattern mismatch
        // gives null.
        return TextUtils.isEmpty(getInputString()) ? mEmptyErrorMessage : null;
    }

    @Override
    public FormErrorItem createErrorItem(String message) {
        FormErrorItem errorItem = super.createErrorItem(message);
        // Without a color, the row keeps what super.createErrorItem made.
        if (mErrorTextColor != null) {
            errorItem.setErrorTextColor(mErrorTextColor);
        }
        return errorItem;
    }

    public interface OnRightIconClickListener {
        /**
         * Called with no argument, for taps on the right icon.
         */
        void onClick();
    }
}
