/*
 * Holds one row of a sectioned menu list, either a section header or a menu item, with viewType
 * telling the two apart. Item rows are usually built from a MenuItemInformationBean, which copies
 * its fields in, and the getters turn null text, image or meta into empty values so views can bind
 * them directly.
 */
package com.ixvovo.mmrmmenu.model.local;

import androidx.annotation.IntDef;

import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class MenuListData {

    @IntDef({VIEW_TYPE_SECTION_HEADER, VIEW_TYPE_MENU_ITEM})
    public @interface MenuItemListViewTypeDef {
    }

    public static final int VIEW_TYPE_SECTION_HEADER = 10;
    public static final int VIEW_TYPE_MENU_ITEM = 12;

    @MenuItemListViewTypeDef
    private int viewType;

    private String title;

    // View Type is VIEW_TYPE_MENU_ITEM
    private int categoryId;
    /**
     * No constructor assigns menuId, so it stays 0 until setMenuId is called.
     */
    private int menuId;
    private int menuItemId;
    private String summary;
    private String price;
    private FeatureImage featureImage;
    private List<KeyValueBean> meta;

    /**
     * Sets only the view type and leaves every other field at its default, with nulls that the
     * getters replace by empty values.
     */
    public MenuListData(@MenuItemListViewTypeDef int itemListViewTypeDef) {
        this.viewType = itemListViewTypeDef;
    }

    public MenuListData(String sectionHeaderTitle) {
        this.viewType = VIEW_TYPE_SECTION_HEADER;
        this.title = sectionHeaderTitle;
    }

    /**
     * Copies the bean's fields one time, so later changes to the bean do not reach this row, and
     * it holds the same meta list and image objects as the bean.
     */
    public MenuListData(MenuItemInformationBean bean) {
        this.viewType = VIEW_TYPE_MENU_ITEM;
        this.menuItemId = bean.getMenu_item_id();
        this.categoryId = bean.getCategory_id();
        this.title = bean.getTitle();
        this.summary = bean.getSummary();
        this.price = bean.getPrice();
        this.featureImage = bean.getFeature_image();
        this.meta = bean.getMeta();
    }

    public int getCategoryId() {
        return categoryId;
    }

    public FeatureImage getFeatureImage() {
        // A null image gives a new FeatureImage that is not kept, so every call returns a
        // different object.
        return featureImage == null ? new FeatureImage() : featureImage;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuItemId() {
        return menuItemId;
    }

    public List<KeyValueBean> getMeta() {
        // The empty list returned for a null meta is not stored, so items added to it are lost.
        return meta == null ? new ArrayList<KeyValueBean>() : meta;
    }

    public String getPrice() {
        // Price is kept as a string and a null price reads as an empty string, so no number
        // formatting is done here.
        return price == null ? "" : price;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setCategoryId(int category_id) {
        this.categoryId = category_id;
    }

    public void setFeatureImage(FeatureImage feature_image) {
        this.featureImage = feature_image;
    }

    public void setMenuId(int menu_id) {
        this.menuId = menu_id;
    }

    public void setMenuItemId(int menu_item_id) {
        this.menuItemId = menu_item_id;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This setter has no IntDef annotation, so values other than the two view types get through.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
