/*
 * Holds one row of a sectioned list, either a section header or a menu item, with viewType telling
 * the two apart. Each constructor fixes the view type, and the getters turn missing text or image
 * into empty values.
 */
package com.ixvovo.mmrmmenu.model.local;

import androidx.annotation.IntDef;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

public class MenuCategoryListData {

    @IntDef({VIEW_TYPE_SECTION_HEADER, VIEW_TYPE_MENU_ITEM})
    public @interface MenuItemListViewTypeDef {
    }

    /**
     * These two values are the only ones the IntDef admits for viewType.
     */
    public static final int VIEW_TYPE_SECTION_HEADER = 10;
    public static final int VIEW_TYPE_MENU_ITEM = 12;

    @MenuItemListViewTypeDef
    private int viewType;

    private String title;

    // View Type is VIEW_TYPE_MENU_ITEM
    private int categoryId;
    private int menuItemId;
    private FeatureImage featureImage;

    /**
     * A header row sets only the title, so categoryId and menuItemId stay 0 and featureImage stays
     * null.
     */
    public MenuCategoryListData(String title) {
        this.viewType = VIEW_TYPE_SECTION_HEADER;
        this.title = title;
    }

    /**
     * Neither constructor sets featureImage, so a menu item row has an image only after
     * setFeatureImage is called.
     */
    public MenuCategoryListData(String title, int categoryId, int menuItemId) {
        this.viewType = VIEW_TYPE_MENU_ITEM;
        this.title = title;
        this.categoryId = categoryId;
        this.menuItemId = menuItemId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public FeatureImage getFeatureImage() {
        // The substitute FeatureImage is not stored, so changes made to it are lost and each call
        // returns a new object.
        return featureImage == null ? new FeatureImage() : featureImage;
    }

    public int getMenuItemId() {
        return menuItemId;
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

    public void setMenuItemId(int menu_item_id) {
        this.menuItemId = menu_item_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This parameter carries no IntDef annotation, so any int is accepted here.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
