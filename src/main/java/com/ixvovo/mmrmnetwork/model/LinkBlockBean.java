/*
 * Titled block of links with a style string; missing strings read "" and missing links read as a
 * new empty list, so callers can iterate without null checks.
 */
package com.ixvovo.mmrmnetwork.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled block of links.
 */
public class LinkBlockBean {

    private String title;
    private String style;
    private List<LinkBean> links;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getStyle() {
        return style == null ? "" : style;
    }

    public List<LinkBean> getLinks() {
        return links == null ? new ArrayList<>() : links;
    }
}
