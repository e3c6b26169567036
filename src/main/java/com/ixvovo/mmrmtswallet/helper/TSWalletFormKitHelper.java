package com.ixvovo.mmrmtswallet.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.wmaformview.item.FormItemView;

/**
 * Form items of the wallet password screens (payment password, verify code), built with the
 * shared form kit defaults. The wallet forms have no configured sections and no data object.
 */
public class TSWalletFormKitHelper extends BaseFormKitHelper<Object> {

    public TSWalletFormKitHelper(Context context) {
        super(context, null);
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void setData(Object mData) {
    }

    @Override
    public void itemClick(FormItemView itemView, FormSettingDataItem dataItem, boolean isFocusable) {
    }

    @Override
    public void checkItemEditType(FormItemView itemView, FormSettingDataItem dataItem) {
    }
}
