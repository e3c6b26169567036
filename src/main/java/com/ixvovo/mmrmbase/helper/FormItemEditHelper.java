/*
 * Uses reflection to create a form item editor from the class named in the form_item_edit_delegate
 * string resource, and offers one forwarding method per field type. Each method passes its context
 * and item unchanged to the matching handler method. When the handler could not be created, every
 * method silently does nothing.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.item.EditTextItem;

public class FormItemEditHelper {
    /**
     * Only assigned in the constructor; it is the single piece of state every method reads.
     */
    private BaseFormItemEditHandler baseFormItemEditHandler = null;

    public FormItemEditHelper() {
        try {
            // The class name is read through BaseMyApplication.getContext(), so the constructor
            // needs no context argument.
            String delegateClassName = BaseMyApplication.getContext().getString(R.string.form_item_edit_delegate);
            Class<?> formItemEditDelegate = Class.forName(delegateClassName);
            // The named class needs a public no-argument constructor; a missing class, a failed
            // cast or any instantiation error is swallowed by the empty catch, leaving the field
            // null.
            baseFormItemEditHandler = (BaseFormItemEditHandler) formItemEditDelegate.newInstance();
        } catch (Exception ignored) {}
    }

    /**
     * 編輯 Email FormItem
     */
    public void editDefaultEmailItemBeforeGetter(final Context context, EditTextItem emailEditTextItem) {
        // With no handler, the item is left exactly as the caller built it; the same guard appears
        // in every method here.
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultEmailItemBeforeGetter(context, emailEditTextItem);
        }
    }

    /**
     * 編輯 載具(手機條碼id) FormItem
     */
    public void editDefaultInvoiceCarrierBeforeGetter(final Context context, EditTextItem invoiceCarrierEditTextItem) {
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultInvoiceCarrierBeforeGetter(context, invoiceCarrierEditTextItem);
        }
    }

    /**
     * 編輯 Mobile(手機號碼) FormItem
     */
    public void editDefaultMobileItemBeforeGetter(final Context context, EditTextItem mobileEditTextItem) {
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultMobileItemBeforeGetter(context, mobileEditTextItem);
        }
    }

    /**
     * 編輯 Name(姓名) FormItem
     */
    public void editDefaultNameItemBeforeGetter(final Context context, EditTextItem nameEditTextItem) {
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultNameItemBeforeGetter(context, nameEditTextItem);
        }
    }

    /**
     * 編輯 Password FormItem
     */
    public void editDefaultPasswordItemBeforeGetter(final Context context, PasswordItem passwordItem) {
        // Password and payment password items share the PasswordItem type but go to separate
        // handler methods, so a handler can edit them differently.
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultPasswordItemBeforeGetter(context, passwordItem);
        }
    }

    /**
     * 編輯 Payment Password FormItem
     */
    public void editDefaultPaymentPasswordItemBeforeGetter(final Context context, PasswordItem paymentPasswordItem) {
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultPaymentPasswordItemBeforeGetter(context, paymentPasswordItem);
        }
    }

    /**
     * 編輯忘記密碼的 security question answer FormItem
     */
    public void editDefaultSecurityQuestionAnswerItemBeforeGetter(final Context context, SecurityQuestionAnswerItem securityQuestionAnswerItem) {
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultSecurityQuestionAnswerItemBeforeGetter(context, securityQuestionAnswerItem);
        }
    }

    /**
     * 編輯 驗證碼(verify code) FormItem
     */
    public void editDefaultVerifyCodeItemBeforeGetter(final Context context, EditTextItem verifyCodeEditTextItem) {
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultVerifyCodeItemBeforeGetter(context, verifyCodeEditTextItem);
        }
    }
}
