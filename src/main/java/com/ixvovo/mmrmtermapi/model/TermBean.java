package com.ixvovo.mmrmtermapi.model;

/**
 * One version of a term: its id, title, HTML content and version ("1.0.2").
 */
public class TermBean {

    private int id;
    private String title;
    private String content;
    private String version;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }
}
