package com.ixvovo.mmrmcms.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * A CMS book (cms/cms_book): its chapters, each holding its pages.
 */
public class BookBean {

    private int id;
    private String title;
    private List<ChapterBean> chapters;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<ChapterBean> getChapters() {
        return chapters == null ? new ArrayList<>() : chapters;
    }
}
