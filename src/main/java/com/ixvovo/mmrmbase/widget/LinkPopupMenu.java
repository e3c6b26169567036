/*
 * Popup menu of link entries, three per row. PopupMenu reads the list from getBeanList and builds
 * one button per LinkBean through generateFunctionButton.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmnetwork.model.LinkBean;

import java.util.ArrayList;
import java.util.List;

public class LinkPopupMenu extends PopupMenu<LinkBean> {

    /**
     * Empty until setLinkBeanList is called, so an unset menu has no buttons rather than a null
     * list.
     */
    private List<LinkBean> linkBeanList = new ArrayList<>();

    public LinkPopupMenu(Context context) {
        super(context);
    }

    @Override
    protected List<LinkBean> getBeanList() {
        return linkBeanList;
    }

    /**
     * Keeps the caller's list reference and returns this for chaining.
     */
    public LinkPopupMenu setLinkBeanList(List<LinkBean> linkBeanList) {
        this.linkBeanList = linkBeanList;
        return this;
    }

    @Override
    protected PopupMenuButtonItem generateFunctionButton(LinkBean bean) {
        // Padding here is 14 on the sides and 24 at top and bottom, and the image gets a fixed
        // size from the link dimens, which the other popup menus here do not set.
        int horizontalPadding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_14);
        int verticalPadding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_24);
        int imagePadding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_16);
        // The image source is the URL of the link's feature image rather than a resource.
        return new PopupMenuButtonItem(mContext)
                .setButtonText(bean.getTitle())
                .setImageHeightAndWidth(mContext.getResources().getDimensionPixelSize(R.dimen.link_popup_menu_image_height), mContext.getResources().getDimensionPixelSize(R.dimen.link_popup_menu_image_width))
                .setButtonTextSize(R.dimen.m)
                .setButtonTextColor(ContextCompat.getColor(mContext, R.color.common_popup_select_main_text))
                .setButtonImage(bean.getFeature_image().getUrl())
                .setImagePadding(imagePadding, imagePadding, imagePadding, 0)
                .setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    protected int getItemNumberPerRow() {
        return 3;
    }
}
