/*
 * Declares one hook per default form field: mobile, password, security answer, invoice carrier,
 * name, email, payment password and verify code. Each hook receives the Context and the item
 * itself, so a subclass can change the item in place.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;
import com.ixvovo.wmaformview.item.EditTextItem;

public abstract class BaseFormItemEditHandler {

    public abstract void editDefaultMobileItemBeforeGetter(Context context, EditTextItem mobileEditTextItem);

    /**
     * The two password hooks take a PasswordItem and the security answer hook takes a
     * SecurityQuestionAnswerItem. The other five hooks take a plain EditTextItem.
     */
    public abstract void editDefaultPasswordItemBeforeGetter(Context context, PasswordItem passwordItem);

    public abstract void editDefaultSecurityQuestionAnswerItemBeforeGetter(Context context, SecurityQuestionAnswerItem securityQuestionAnswerItem);

    public abstract void editDefaultInvoiceCarrierBeforeGetter(Context context, EditTextItem invoiceCarrier);

    public abstract void editDefaultNameItemBeforeGetter(Context context, EditTextItem nameItem);

    public abstract void editDefaultEmailItemBeforeGetter(Context context, EditTextItem emailItem);

    public abstract void editDefaultPaymentPasswordItemBeforeGetter(Context context, PasswordItem paymentPasswordItem);

    public abstract void editDefaultVerifyCodeItemBeforeGetter(Context context, EditTextItem verifyCodeItem);

}
