/*
 * Popup menu of action buttons, three per row. PopupMenu reads the beans from getBeanList and
 * builds one button per ButtonBean.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

import java.util.List;

@SuppressWarnings("unused")
public class MoreButtonPopupMenu extends PopupMenu<ButtonBean> {

    /**
     * Stays null until setLinkBeanList is called; unlike the other popup menus, there is no empty
     * default.
     */
    private List<ButtonBean> mButtonBean;

    public MoreButtonPopupMenu(Context context) {
        super(context);
    }

    @Override
    protected List<ButtonBean> getBeanList() {
        return mButtonBean;
    }

    /**
     * Takes ButtonBean items, keeps the list reference and returns this for chaining.
     */
    public MoreButtonPopupMenu setLinkBeanList(List<ButtonBean> buttonBeanList) {
        this.mButtonBean = buttonBeanList;
        return this;
    }

    @Override
    protected PopupMenuButtonItem generateFunctionButton(ButtonBean bean) {
        // The 16 padding is used for both the button and the image, and the image gets none at the
        // bottom.
        int buttonPadding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_16);
        int imagePadding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_16);
        // The title and the image resource are both resolved from the bean using the context.
        return new PopupMenuButtonItem(mContext)
                .setButtonText(bean.getTitle(mContext))
                .setButtonTextSize(R.dimen.m)
                .setButtonTextColor(ContextCompat.getColor(mContext, R.color.common_popup_select_main_text))
                .setButtonImage(bean.getImage().getNormalResId(mContext))
                .setImagePadding(imagePadding, imagePadding, imagePadding, 0)
                .setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
    }

    @Override
    protected int getItemNumberPerRow() {
        return 3;
    }
}
