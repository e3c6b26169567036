/*
 * Builds the card setting popup menu from a list of CardSettingButton beans, filling the PopupMenu
 * hooks: getBeanList supplies the beans, generateFunctionButton turns each bean into an image
 * button, and getItemNumberPerRow gives two items per row. setButtons returns the builder, so
 * calls can be chained.
 */
package com.ixvovo.mmrmtswallet.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmbase.widget.PopupMenu;
import com.ixvovo.mmrmtswallet.R;
import com.ixvovo.mmrmtswallet.model.backend.local.CardSettingButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The card setting menu: one image button per CardSettingButton, in the order given.
 */
public class PopMenuBuilder extends PopupMenu<CardSettingButton> {

    /**
     * Starts empty so that getBeanList never returns null, even before setButtons is called.
     */
    private List<CardSettingButton> mButtons = new ArrayList<>();

    public PopMenuBuilder(Context context) {
        super(context);
    }

    public PopMenuBuilder setButtons(List<CardSettingButton> buttons) {
        // A null list becomes an empty one, which gives a menu with no buttons; a non-null list is
        // kept as the same instance, not copied.
        mButtons = buttons == null ? new ArrayList<>() : buttons;
        return this;
    }

    @Override
    protected List<CardSettingButton> getBeanList() {
        return mButtons;
    }

    @Override
    protected PopupMenuButtonItem generateFunctionButton(CardSettingButton bean) {
        // Both paddings read the same common_padding_16 resource; the image gets it on the left,
        // top and right but not the bottom, and the button gets it on all four sides.
        int buttonPadding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_16);
        int imagePadding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_16);
        return new PopupMenuButtonItem(mContext)
                .setButtonText(bean.getTitle())
                .setButtonTextSize(R.dimen.m)
                .setButtonTextColor(ContextCompat.getColor(mContext, R.color.common_popup_select_main_text))
                .setButtonImage(bean.getImageResId())
                .setImagePadding(imagePadding, imagePadding, imagePadding, 0)
                .setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
    }

    @Override
    protected int getItemNumberPerRow() {
        // Two buttons per row, so for example five buttons take three rows, with one button in the
        // last row.
        return 2;
    }
}
