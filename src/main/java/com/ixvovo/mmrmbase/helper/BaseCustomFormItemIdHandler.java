/*
 * Declares how a custom form field is built from its setting data and how its current content is
 * read back as a string. Clicks on the built field are reported through the listener.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.wmaformview.item.FormItemView;

public abstract class BaseCustomFormItemIdHandler {

    public abstract String getCustomItemContent(FormItemView formItem);

    public abstract FormItemView getCustomItemIdFormItem(Context context, FormSettingDataItem settingDataItem, CustomFormItemIdFormItemClickListener customFormItemIdFormItemClickListener);

    public interface CustomFormItemIdFormItemClickListener {
        void onClick(FormItemView formItemView);
    }


}
