/*
 * Popup menu of generic setting buttons laid out three per row. PopupMenu asks getBeanList for the
 * beans and turns each bean into a button through generateFunctionButton.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmbase.model.local.CommonSettingButton;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class CommonPopupMenu extends PopupMenu<CommonSettingButton> {
    /**
     * Starts empty, so getBeanList returns an empty list rather than null before a list is set.
     */
    private List<CommonSettingButton> commonSettingButtonList = new ArrayList<>();

    public CommonPopupMenu(Context context) {
        super(context);
    }

    @Override
    protected List<CommonSettingButton> getBeanList() {
        return commonSettingButtonList;
    }

    /**
     * Keeps the caller's list reference as given and returns this for chaining.
     */
    public CommonPopupMenu setCommonSettingButtonList(List<CommonSettingButton> commonSettingButtonList) {
        this.commonSettingButtonList = commonSettingButtonList;
        return this;
    }

    @Override
    protected PopupMenuButtonItem generateFunctionButton(CommonSettingButton bean) {
        // The button gets 8 padding on all sides; the image gets 16 on top, left and right and
        // zero at the bottom.
        int buttonPadding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_8);
        int imagePadding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_16);
        return new PopupMenuButtonItem(mContext)
                .setButtonText(bean.getTitle())
                .setButtonTextSize(R.dimen.xxs)
                .setButtonTextColor(ContextCompat.getColor(mContext, R.color.common_popup_select_main_text))
                .setButtonImage(bean.getImage())
                .setImagePadding(imagePadding, imagePadding, imagePadding, 0)
                .setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
    }

    @Override
    protected int getItemNumberPerRow() {
        return 3;
    }
}
