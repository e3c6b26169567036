// Small stand-in for the unserved library Android-PickerView (com.bigkoo.pickerview), written from
// the callers in this project, with only the members they call. The picker itself is plain
// Android views (a dialog with NumberPicker columns), see OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Collects the settings of an options picker; {@link #build()} makes the picker.
 * Text sizes are in sp.
 */
public class OptionsPickerBuilder {

    final Context context;
    final OnOptionsSelectListener optionsSelectListener;
    View.OnClickListener cancelListener;
    String titleText;
    String submitText;
    String cancelText;
    Integer titleBgColor;
    Integer titleColor;
    Integer submitColor;
    Integer cancelColor;
    int titleSize;
    int subCalSize;
    int contentTextSize;
    float lineSpacingMultiplier;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder addOnCancelClickListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        this.titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int size) {
        this.titleSize = size;
        return this;
    }

    /**
     * Text size of the submit and cancel buttons.
     */
    public OptionsPickerBuilder setSubCalSize(int size) {
        this.subCalSize = size;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        this.contentTextSize = size;
        return this;
    }

    /**
     * This stub only stores the multiplier and never reads it, so rows keep the NumberPicker's
     * default spacing. The library uses this value to space the rows of its wheels.
     */
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }

    // ---- read by OptionsPickerView ----

    public Context getContext() {
        return context;
    }

    public OnOptionsSelectListener getOptionsSelectListener() {
        return optionsSelectListener;
    }

    public View.OnClickListener getCancelListener() {
        return cancelListener;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getSubmitText() {
        return submitText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public Integer getTitleBgColor() {
        return titleBgColor;
    }

    public Integer getTitleColor() {
        return titleColor;
    }

    public Integer getSubmitColor() {
        return submitColor;
    }

    public Integer getCancelColor() {
        return cancelColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getSubCalSize() {
        return subCalSize;
    }

    public int getContentTextSize() {
        return contentTextSize;
    }
}
