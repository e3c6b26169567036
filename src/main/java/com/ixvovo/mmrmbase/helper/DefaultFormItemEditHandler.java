/*
 * Default validation for standard form fields. Email, mobile and password items get a regex plus
 * an error message from string resources. Name, payment password, verify code, security answer and
 * invoice carrier items are left unchanged.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.item.EditTextItem;

public class DefaultFormItemEditHandler extends BaseFormItemEditHandler {

    @Override
    public void editDefaultEmailItemBeforeGetter(Context context, EditTextItem emailItem) {
        // Rejects only whitespace; an empty string also matches, so this pattern does not check
        // that a value is present.
        emailItem.setRegexPattern("^\\S*$");
        emailItem.setRegexErrorMessage(context.getString(R.string.g_e_formincorrectemailformat));
    }

    @Override
    public void editDefaultMobileItemBeforeGetter(Context context, EditTextItem mobileItem) {
        // Anchored only at the start, so the value must begin with ten digits; for example,
        // 1234567890 matches.
        mobileItem.setRegexPattern("^\\d{10}");
        mobileItem.setRegexErrorMessage(context.getString(R.string.g_e_formincorrectmobileformat));
    }

    @Override
    public void editDefaultNameItemBeforeGetter(Context context, EditTextItem nameItem) {

    }

    @Override
    public void editDefaultPasswordItemBeforeGetter(Context context, PasswordItem passwordItem) {
        // Two lookaheads require at least one letter and one digit, then any 6 to 12 characters:
        // abc123 passes, abcdef fails for lack of a digit, and a 13-character value fails on
        // length.
        passwordItem.setRegexPattern("^(?=.*[A-Za-z])(?=.*\\d)[\\w\\W]{6,12}$");
        passwordItem.setRegexErrorMessage(context.getString(R.string.g_e_formincorrectpwdformat));
    }

    @Override
    public void editDefaultPaymentPasswordItemBeforeGetter(Context context, PasswordItem paymentPasswordItem) {

    }

    @Override
    public void editDefaultVerifyCodeItemBeforeGetter(Context context, EditTextItem verifyCodeItem) {

    }

    @Override
    public void editDefaultSecurityQuestionAnswerItemBeforeGetter(Context context, SecurityQuestionAnswerItem securityQuestionAnswerItem) {

    }

    @Override
    public void editDefaultInvoiceCarrierBeforeGetter(Context context, EditTextItem invoiceCarrierItem) {

    }
}
