/*
 * Declares one hook that adjusts an existing form item view using the setting data for its item
 * id.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.wmaformview.item.FormItemView;

public abstract class BaseFormIdItemEditHandler {
    public abstract void editSpecificItemIdItem(Context context, FormSettingDataItem settingDataItem, FormItemView formItemView);
}
