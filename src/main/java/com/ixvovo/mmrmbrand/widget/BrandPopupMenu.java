/*
 * Builds a brand pick menu on top of the generic PopupMenu: the base class gets its data from
 * getBeanList and asks generateFunctionButton for one button per BrandInformationBean. Callers
 * must hand over the list through setBrandInformationList, which returns this so calls can be
 * chained.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmbase.widget.PopupMenu;
import com.ixvovo.mmrmbrand.R;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.List;

public class BrandPopupMenu extends PopupMenu<BrandInformationBean> {

    /**
     * Holds the caller's list itself, not a copy; it stays null until setBrandInformationList
     * runs, and getBeanList then returns null.
     */
    private List<BrandInformationBean> informationBeanList;

    public BrandPopupMenu(Context context) {
        super(context);
    }

    @Override
    protected List<BrandInformationBean> getBeanList() {
        return informationBeanList;
    }

    public BrandPopupMenu setBrandInformationList(List<BrandInformationBean> brandInformationList) {
        this.informationBeanList = brandInformationList;
        return this;
    }

    @Override
    protected int getItemNumberPerRow() {
        // Fixed at three buttons per row, whatever the list size.
        return 3;
    }

    @Override
    protected PopupMenuButtonItem generateFunctionButton(BrandInformationBean data) {
        // Each button reads the bean's title and small feature image URL, so
        // getFeature_image_small() must not return null; the image gets 10-unit padding and the
        // whole button 20-unit padding, and the text size is passed as a resource id, not pixels.
        int padding_20 = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_20);
        int padding_10 = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_10);

        return new PopupMenuButtonItem(mContext)
                .setButtonText(data.getTitle())
                .setImageHeightAndWidth(mContext.getResources().getDimensionPixelSize(R.dimen.brand_popup_menu_image_height), mContext.getResources().getDimensionPixelSize(R.dimen.brand_popup_menu_image_width))
                .setButtonTextSize(R.dimen.xxs)
                .setButtonTextColor(ContextCompat.getColor(mContext, R.color.common_popup_select_main_text))
                .setButtonImage(data.getFeature_image_small().getUrl())
                .setImagePadding(padding_10, padding_10, padding_10, padding_10)
                .setPadding(padding_20, padding_20, padding_20, padding_20);
    }
}
