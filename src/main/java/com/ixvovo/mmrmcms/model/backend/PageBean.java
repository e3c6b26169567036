/*
 * Filled from a CMS response. The String and list getters turn a missing value into "" or an empty
 * list, while the feature image can come back null.
 */
package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One CMS page (cms/cms_book_page, and the pages inside a book's chapters).
 */
public class PageBean {

    /**
     * An int left out of the response stays 0.
     */
    private int page_id;
    private int brand_id;
    private String title;
    private String content;
    private FeatureImage feature_image;
    private List<FeatureImage> images;
    private List<KeyValueBean> meta;
    private List<LinkBlockBean> link_blocks;
    private LinkBlockBean bottom_link_block;

    public int getPage_id() {
        return page_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * HTML.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * May return null; PictureStyleCMSPageCoverRecyclerAdapter checks for this and shows its
     * placeholder instead.
     */
    public FeatureImage getFeature_image() {
        return feature_image;
    }

    /**
     * When images is null, each call returns a new empty list, so items added to it are not kept
     * on the page. getMeta and getLink_blocks behave the same way.
     */
    public List<FeatureImage> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public List<LinkBlockBean> getLink_blocks() {
        return link_blocks == null ? new ArrayList<>() : link_blocks;
    }

    /**
     * Never null: a page without one gets an empty block (no title, no links).
     */
    public LinkBlockBean getBottom_link_block() {
        return bottom_link_block == null ? new LinkBlockBean() : bottom_link_block;
    }
}
