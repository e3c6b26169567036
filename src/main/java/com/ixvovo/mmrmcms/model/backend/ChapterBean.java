package com.ixvovo.mmrmcms.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One chapter of a CMS book and its pages, in reading order.
 */
public class ChapterBean {

    private int id;
    private String title;
    private List<PageBean> pages;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<PageBean> getPages() {
        return pages == null ? new ArrayList<>() : pages;
    }
}
