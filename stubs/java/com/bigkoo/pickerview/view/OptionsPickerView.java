// Small stand-in for the unserved library Android-PickerView (com.bigkoo.pickerview), written from
// the callers in this project, with only the members they call. The picker is built from plain
// Android views: a bottom dialog with a header (cancel, title, submit) and NumberPicker columns.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of one or two option columns. With linked options the second column shows the list
 * that belongs to the option selected in the first; with independent options (setNPicker) each
 * column has its own list. Options are shown by their toString().
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mOptions;
    private List<T> mOptions1 = new ArrayList<>();
    private List<List<T>> mLinkedOptions2;
    private List<T> mOptions2;
    private int mSelect1;
    private int mSelect2;
    private OnDismissListener mOnDismissListener;
    private Dialog mDialog;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mOptions = builder;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        mOptions1 = options1 == null ? new ArrayList<>() : options1;
        mLinkedOptions2 = options2;
        mOptions2 = null;
    }

    /**
     * This stub builds at most two columns: it ignores options3, and the select listener always
     * gets 0 as the third index. The library shows options3 as a third independent column.
     */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        mOptions1 = options1 == null ? new ArrayList<>() : options1;
        mLinkedOptions2 = null;
        mOptions2 = options2;
    }

    public void setSelectOptions(int option1) {
        mSelect1 = option1;
    }

    public OptionsPickerView<T> setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void show() {
        Context context = mOptions.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // header: cancel, title, submit
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding);
        if (mOptions.getTitleBgColor() != null) {
            header.setBackgroundColor(mOptions.getTitleBgColor());
        }
        TextView cancel = createText(context, mOptions.getCancelText(), mOptions.getCancelColor(), mOptions.getSubCalSize());
        TextView title = createText(context, mOptions.getTitleText(), mOptions.getTitleColor(), mOptions.getTitleSize());
        title.setGravity(Gravity.CENTER);
        TextView submit = createText(context, mOptions.getSubmitText(), mOptions.getSubmitColor(), mOptions.getSubCalSize());
        header.addView(cancel);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(submit);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // option columns
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker column1 = new NumberPicker(context);
        setValues(column1, mOptions1, mSelect1);
        columns.addView(column1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        NumberPicker column2 = null;
        if (mLinkedOptions2 != null || (mOptions2 != null && !mOptions2.isEmpty())) {
            column2 = new NumberPicker(context);
            setValues(column2, secondColumn(column1.getValue()), mSelect2);
            columns.addView(column2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (mLinkedOptions2 != null) {
                final NumberPicker linked = column2;
                column1.setOnValueChangedListener((picker, oldVal, newVal) -> setValues(linked, secondColumn(newVal), 0));
            }
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setOnDismissListener(dialog -> {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss(OptionsPickerView.this);
            }
        });
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        final NumberPicker second = column2;
        cancel.setOnClickListener(v -> {
            if (mOptions.getCancelListener() != null) {
                mOptions.getCancelListener().onClick(v);
            }
            dismiss();
        });
        submit.setOnClickListener(v -> {
            mSelect1 = column1.getValue();
            mSelect2 = second == null ? 0 : second.getValue();
            if (mOptions.getOptionsSelectListener() != null && !mOptions1.isEmpty()) {
                mOptions.getOptionsSelectListener().onOptionsSelect(mSelect1, mSelect2, 0, v);
            }
            dismiss();
        });
        mDialog.show();
    }

    private List<T> secondColumn(int option1) {
        if (mLinkedOptions2 != null) {
            return option1 >= 0 && option1 < mLinkedOptions2.size() ? mLinkedOptions2.get(option1) : null;
        }
        return mOptions2;
    }

    private void setValues(NumberPicker picker, List<T> values, int selected) {
        String[] texts;
        if (values == null || values.isEmpty()) {
            texts = new String[]{""};
        } else {
            texts = new String[values.size()];
            for (int i = 0; i < values.size(); i++) {
                texts[i] = String.valueOf(values.get(i));
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        // The content size reaches the columns only on API 29 and up, where
        // NumberPicker.setTextSize exists, so older devices keep the default size. The library
        // applies this size to its wheels on any version.
        if (mOptions.getContentTextSize() > 0 && android.os.Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mOptions.getContentTextSize(), picker.getResources().getDisplayMetrics()));
        }
    }

    private static TextView createText(Context context, String text, Integer color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        if (color != null) {
            view.setTextColor(color);
        }
        if (sizeSp > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        return view;
    }
}
