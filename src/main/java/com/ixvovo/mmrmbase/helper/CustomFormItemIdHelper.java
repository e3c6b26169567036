/*
 * Singleton that hands custom form-item creation and content reading to a handler class named by
 * the custom_form_item_id_handler_reflect resource. When that class cannot be instantiated,
 * reading returns an empty string and creation returns null.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.item.FormItemView;

public class CustomFormItemIdHelper {

    private BaseCustomFormItemIdHandler mBaseFormItemIdHandler;
    private static volatile CustomFormItemIdHelper sInstance;

    private CustomFormItemIdHelper() {
        try {
            mBaseFormItemIdHandler = (BaseCustomFormItemIdHandler) Class.forName(BaseMyApplication.getContext().getString(R.string.custom_form_item_id_handler_reflect)).newInstance();
        } catch (Exception e) {
            //If exception, just ignore it.
        }
    }

    /**
     * Double-checked locking on the class; the volatile field makes sure the published instance is
     * fully constructed.
     */
    public static CustomFormItemIdHelper getInstance() {
        if (sInstance == null) {
            synchronized (CustomFormItemIdHelper.class) {
                if (sInstance == null) {
                    sInstance = new CustomFormItemIdHelper();
                }
            }
        }
        return sInstance;
    }

    public String getCustomItemContent(FormItemView formItemView) {
        if (mBaseFormItemIdHandler != null) {
            return mBaseFormItemIdHandler.getCustomItemContent(formItemView);
        }

        // Fallback without a handler: an empty string, not null.
        return "";
    }

    /**
     * Returns null when there is no handler, so callers must check the result before adding it to
     * a form.
     */
    public FormItemView getCustomItemIdFormItem(Context context, FormSettingDataItem formSettingDataItem, BaseCustomFormItemIdHandler.CustomFormItemIdFormItemClickListener customFormItemIdFormItemClickListener) {
        if (mBaseFormItemIdHandler != null) {
            return mBaseFormItemIdHandler.getCustomItemIdFormItem(context, formSettingDataItem, customFormItemIdFormItemClickListener);
        }

        return null;
    }
}
