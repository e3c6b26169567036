/*
 * Supplies the field rules for the default member form items: name, mobile, verify code, email,
 * payment password, password, security answer and invoice carrier. Each override passes a looser
 * pattern that accepts partial text, a strict pattern and an error message, and removes the text
 * action menu. The pattern pairs are public constants.
 */
package com.talrevex.wang.helper;

import android.content.Context;
import android.text.InputType;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;
import com.ixvovo.mmrmbase.helper.BaseFormItemEditHandler;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.wowprimeapp.app.R;

public class CustomFormItemEditHandler extends BaseFormItemEditHandler {

    /**
     * Allows CJK ideographs in the U+4E00 to U+9FFF block, ASCII letters, digits and whitespace.
     * The strict pattern needs 1 to 32 of them; the looser one also accepts an empty field.
     */
    public static final String NAME_PATTERN = "[\\u4e00-\\u9fffa-zA-Z0-9\\s]{1,32}";
    public static final String NAME_INPUT_PATTERN = "[\\u4e00-\\u9fffa-zA-Z0-9\\s]{0,32}";

    /**
     * A slash, then exactly 7 of digits, capital letters, plus, dot or hyphen, 8 characters in
     * all, e.g. "/AB+1.2-". The typing pattern lets the slash sit anywhere, so "AB/" can be typed
     * but fails validation.
     */
    public static final String INVOICE_CARRIER_PATTERN = "^\\/[0-9A-Z+.-]{7}$";
    public static final String INVOICE_CARRIER_INPUT_PATTERN = "^[\\/0-9A-Z+.-]{0,8}$";

    /**
     * Ten digits starting with 09, e.g. "0912345678". Typing allows any up to 10 digits, so
     * "0812345678" is rejected only at validation.
     */
    public static final String MOBILE_PATTERN = "^09[0-9]{8}$";
    public static final String MOBILE_INPUT_PATTERN = "\\d{0,10}";

    public static final String EMAIL_INPUT_PATTERN = "^[A-Za-z0-9_.@-]{0,50}$";
    public static final String EMAIL_PATTERN = "^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}$";

    /**
     * Like the name rule but without whitespace, and capped at 20 characters.
     */
    public static final String SQ_ANSWER_INPUT_PATTERN = "^[\\u4e00-\\u9fffa-zA-Z0-9]{0,20}$";
    public static final String SQ_ANSWER_PATTERN = "[\\u4e00-\\u9fffa-zA-Z0-9]{1,20}";

    /**
     * Exactly 4 digits at validation, up to 4 while typing.
     */
    public static final String PAYMENT_PASSWORD_INPUT_PATTERN = "^\\d{0,4}$";
    public static final String PAYMENT_PASSWORD_PATTERN = "^\\d{4}$";

    //region ========== Password and verify code regex ==========
    public static final String PASSWORD_PATTERN = "^(?=.*\\d)(?=.*[a-zA-Z])([^\\W_]{6,20})$";
    public static final String PASSWORD_INPUT_PATTERN = "[^\\W_]{0,20}";

    /**
     * Up to 6 digits while typing, exactly 6 at validation.
     */
    public static final String VERIFY_CODE_INPUT_PATTERN = "^\\d{0,6}$";
    public static final String VERIFY_CODE_PATTERN = "^\\d{6}$";
    //endregion

    //region ==========BaseFormItemEditHandler==========
    @Override
    public void editDefaultNameItemBeforeGetter(Context context, EditTextItem nameItem) {
        nameItem.setEditChangeRegexPattern(NAME_INPUT_PATTERN);
        nameItem.setRegexPattern(NAME_PATTERN);
        nameItem.setRegexErrorMessage(context.getString(R.string.g_e_formincorrectnameformat));
        Utility.removeEditTextActionMenu(nameItem.getEditText());
    }

    @Override
    public void editDefaultMobileItemBeforeGetter(Context context, EditTextItem mobileItem) {
        mobileItem.setEditChangeRegexPattern(MOBILE_INPUT_PATTERN);
        mobileItem.setRegexPattern(MOBILE_PATTERN);
        mobileItem.setRegexErrorMessage(context.getString(R.string.g_e_formincorrectmobileformat));
        Utility.removeEditTextActionMenu(mobileItem.getEditText());
    }

    @Override
    public void editDefaultVerifyCodeItemBeforeGetter(Context context, EditTextItem verifyCodeItem) {
        verifyCodeItem.setEditChangeRegexPattern(VERIFY_CODE_INPUT_PATTERN);
        verifyCodeItem.setRegexPattern(VERIFY_CODE_PATTERN);
        verifyCodeItem.setRegexErrorMessage(context.getString(R.string.g_e_incorrectverifycodeformat));
        // The only override in this class that sets an input type; mobile and payment password
        // rely on their patterns alone.
        verifyCodeItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        Utility.removeEditTextActionMenu(verifyCodeItem.getEditText());
    }

    @Override
    public void editDefaultEmailItemBeforeGetter(Context context, EditTextItem emailItem) {
        emailItem.setEditChangeRegexPattern(EMAIL_INPUT_PATTERN);
        emailItem.setRegexPattern(EMAIL_PATTERN);
        emailItem.setRegexErrorMessage(context.getString(R.string.g_e_formincorrectemailformat));
        Utility.removeEditTextActionMenu(emailItem.getEditText());
    }

    @Override
    public void editDefaultPaymentPasswordItemBeforeGetter(Context context, PasswordItem paymentPasswordItem) {
        paymentPasswordItem.setEditChangeRegexPattern(PAYMENT_PASSWORD_INPUT_PATTERN);
        paymentPasswordItem.setRegexPattern(PAYMENT_PASSWORD_PATTERN);
        paymentPasswordItem.setRegexErrorMessage(context.getString(R.string.g_e_formincorrectpaymentpwdformat));
        Utility.removeEditTextActionMenu(paymentPasswordItem.getEditText());
    }

    @Override
    public void editDefaultPasswordItemBeforeGetter(Context context, PasswordItem passwordItem) {
        passwordItem.setEditChangeRegexPattern(PASSWORD_INPUT_PATTERN);
        passwordItem.setRegexPattern(PASSWORD_PATTERN);
        passwordItem.setRegexErrorMessage(context.getString(R.string.g_e_formincorrectpwdformat));
        Utility.removeEditTextActionMenu(passwordItem.getEditText());
    }

    @Override
    public void editDefaultSecurityQuestionAnswerItemBeforeGetter(Context context, SecurityQuestionAnswerItem securityQuestionAnswerItem) {
        securityQuestionAnswerItem.setEditChangeRegexPattern(SQ_ANSWER_INPUT_PATTERN);
        securityQuestionAnswerItem.setRegexPattern(SQ_ANSWER_PATTERN);
        securityQuestionAnswerItem.setRegexErrorMessage(context.getString(R.string.g_e_formincorrectsecurityquestionanswerformat));
        Utility.removeEditTextActionMenu(securityQuestionAnswerItem.getEditText());
    }

    @Override
    public void editDefaultInvoiceCarrierBeforeGetter(Context context, EditTextItem invoiceCarrierEditTextItem) {
        invoiceCarrierEditTextItem.setEditChangeRegexPattern(INVOICE_CARRIER_INPUT_PATTERN);
        invoiceCarrierEditTextItem.setRegexPattern(INVOICE_CARRIER_PATTERN);
        // The invoice carrier error reuses the mobile barcode message string.
        invoiceCarrierEditTextItem.setRegexErrorMessage(context.getString(R.string.g_e_formincorrectmobilebarcode));
        Utility.removeEditTextActionMenu(invoiceCarrierEditTextItem.getEditText());
    }
    //endregion
}
