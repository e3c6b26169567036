package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.text.InputType;

import com.ixvovo.mmrmbase.helper.ResourceHelper;

/**
 * One item of a form of the form config (assets Forms.json.txt): its item id (which form item it
 * is), the profile key it edits, title and placeholder (string resource names or texts), default
 * value, edit type (0 read-only), whether it is required or hidden, and its keyboard (input_type
 * "text", "number", "phone", "email", "password"; capitalization "characters", "words",
 * "sentences").
 */
public class FormSettingDataItem {

    private int item_id;
    private String key;
    private String title;
    private String placeholder;
    private String default_value;
    private int edit_type;
    private boolean required;
    private boolean hidden;
    private String input_type;
    private String capitalization;
    private String disable_message;

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getTitle(Context context) {
        return ResourceHelper.getString(context, title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlaceholder(Context context) {
        return ResourceHelper.getString(context, placeholder);
    }

    /**
     * What to tell a user who taps the item while it can't be edited; "" for the generic text.
     */
    public String getDisableMessage(Context context) {
        return ResourceHelper.getString(context, disable_message);
    }

    public String getDefault_value() {
        return default_value == null ? "" : default_value;
    }

    public int getEdit_type() {
        return edit_type;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * The android InputType of input_type; plain text when unset.
     */
    public int getEditTextInputType() {
        if (input_type == null) {
            return InputType.TYPE_CLASS_TEXT;
        }
        switch (input_type) {
            case "number":
                return InputType.TYPE_CLASS_NUMBER;
            case "phone":
                return InputType.TYPE_CLASS_PHONE;
            case "email":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case "password":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    /**
     * The InputType capitalization flag of capitalization; Integer.MIN_VALUE when unset.
     */
    public int getCapitalizationType() {
        if (capitalization == null) {
            return Integer.MIN_VALUE;
        }
        switch (capitalization) {
            case "characters":
                return InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
            case "words":
                return InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            case "sentences":
                return InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            default:
                return Integer.MIN_VALUE;
        }
    }
}
