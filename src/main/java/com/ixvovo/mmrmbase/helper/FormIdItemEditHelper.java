/*
 * Uses reflection to create a handler from the class named in the form_id_item_edit_delegate
 * string resource, and forwards each request to edit a form item by its setting's item id to that
 * handler.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.item.FormItemView;

public class FormIdItemEditHelper {
    private BaseFormIdItemEditHandler baseFormIdItemEditHandler = null;

    public FormIdItemEditHelper() {
        // Any failure is swallowed silently, which leaves the handler null, so the edit method
        // then does nothing.
        try {
            String delegateClassName = BaseMyApplication.getContext().getString(R.string.form_id_item_edit_delegate);
            Class<?> formItemIdDelegate = Class.forName(delegateClassName);
            baseFormIdItemEditHandler = (BaseFormIdItemEditHandler) formItemIdDelegate.newInstance();
        } catch (Exception ignored) {}
    }

    /**
     * 依 FormSettingDataItem 的 item id 編輯對應的 FormItem
     */
    public void editDefaultMobileItemBeforeGetter(final Context context, FormSettingDataItem formSettingDataItem, FormItemView formItem) {
        if (baseFormIdItemEditHandler != null) {
            baseFormIdItemEditHandler.editSpecificItemIdItem(context, formSettingDataItem, formItem);
        }
    }
}
