/*
 * Parsed menu item from the item information response; every reference getter substitutes an empty
 * value for a missing field, so callers never receive null from it.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One menu item. images, meta and content come only with full information.
 */
public class MenuItemInformationBean {

    private int menu_item_id;
    private int category_id;
    private String title;
    private String summary;
    private String price;
    private FeatureImage feature_image;
    private List<FeatureImage> images;
    private List<KeyValueBean> meta;
    private String content;

    public int getMenu_item_id() {
        return menu_item_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public FeatureImage getFeature_image() {
        // A missing image yields a new FeatureImage on each call, so changes made to it are not
        // kept in the bean.
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public List<FeatureImage> getImages() {
        // Likewise a missing list gives a fresh empty list each time, so adding to it stores
        // nothing here.
        return images == null ? new ArrayList<>() : images;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public String getContent() {
        return content == null ? "" : content;
    }
}
