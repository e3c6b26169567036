package com.ixvovo.wmaformview.error;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixvovo.wmaformview.item.FormItemView;

/**
 * The row {@link com.ixvovo.wmaformview.adapter.FormAdapter} puts under an invalid item when it
 * validates the form: the item's message in red. The next validation removes it again.
 */
public class FormErrorItem extends FormItemView {

    private final String mErrorMessage;

    public FormErrorItem(Context context, String errorMessage) {
        super(context);
        mErrorMessage = errorMessage == null ? "" : errorMessage;
        TextView textView = getTitleView();
        if (textView != null) {
            textView.setText(mErrorMessage);
            textView.setTextColor(Color.RED);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * @param color the message color
     */
    public FormErrorItem setErrorTextColor(int color) {
        setTitleTextColor(color);
        return this;
    }
}
