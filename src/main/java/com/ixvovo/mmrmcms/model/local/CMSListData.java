/*
 * Holds one row of a list that mixes chapter headers and page entries, and itemType decides which
 * kind of view the row uses. The chapter constructor sets the chapter type and pageId -1. The
 * PageBean constructor sets the page type and copies the id, title and feature image URL.
 * pageNumber stays 0 until setPageNumber is called. The string getters return "" in place of null.
 */
package com.ixvovo.mmrmcms.model.local;

import android.content.Context;

import androidx.annotation.IntDef;

import com.ixvovo.mmrmcms.R;
import com.ixvovo.mmrmcms.model.backend.PageBean;

public class CMSListData {

    /**
     * 10 and 12 are the only values the CMSListItemViewTypeDef annotation accepts for itemType. An
     * instance made with the no-argument constructor keeps itemType 0, which matches neither.
     */
    public static final int VIEW_TYPE_CHAPTER = 10;
    public static final int VIEW_TYPE_PAGE = 12;

    @CMSListItemViewTypeDef
    private int itemType;
    private String chapterTitle;

    private int pageId;
    private String pageTitle;
    private String pageImageUrl;
    private int pageNumber;

    public CMSListData() {

    }

    public String getChapterTitle() {
        return chapterTitle == null ? "" : chapterTitle;
    }

    public int getItemType() {
        return itemType;
    }

    public int getPageId() {
        return pageId;
    }

    public String getPageImageUrl() {
        return pageImageUrl == null ? "" : pageImageUrl;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Puts the stored pageNumber into a localized format string as its single argument. A page row
     * that never had setPageNumber called shows 0.
     */
    public String getPageNumberText(Context context) {
        return context.getString(R.string.stdstylecmspagelist_pagenumber, this.pageNumber);
    }

    public String getPageTitle() {
        return pageTitle == null ? "" : pageTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setItemType(@CMSListItemViewTypeDef int itemType) {
        this.itemType = itemType;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageImageUrl(String pageImageUrl) {
        this.pageImageUrl = pageImageUrl;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }


    public CMSListData(String chapterTitle) {
        this.itemType = VIEW_TYPE_CHAPTER;
        this.chapterTitle = chapterTitle;
        // Chapter rows get pageId -1 instead of the default 0.
        this.pageId = -1;
    }

    public CMSListData(PageBean pageBean) {
        this.itemType = VIEW_TYPE_PAGE;
        this.pageId = pageBean.getPage_id();
        this.pageTitle = pageBean.getTitle();
        // The result of getFeature_image() is dereferenced directly, so if it returns null this
        // constructor throws NullPointerException.
        this.pageImageUrl = pageBean.getFeature_image().getUrl();
    }


    @IntDef({
            VIEW_TYPE_CHAPTER,
            VIEW_TYPE_PAGE
    })
    public @interface CMSListItemViewTypeDef{}
}
