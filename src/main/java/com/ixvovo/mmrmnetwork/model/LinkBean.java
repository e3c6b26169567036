/*
 * Bean for one entry of a link block, carrying a type string and the fields each type uses:
 * book_id for book links and the hyperlink_* fields for web links. The string getters turn a
 * missing value into "" and getFeature_image returns an empty FeatureImage, so readers need no
 * null checks. getType is the one string getter that passes null through.
 */
package com.ixvovo.mmrmnetwork.model;

/**
 * One link of a link block: a CMS book ("book"), a web page ("hyperlink") or an app scheme
 * ("app").
 */
public class LinkBean {

    private int link_id;
    private String type;
    private String title;
    private String sub_title;
    private FeatureImage feature_image;
    private int book_id;
    private String hyperlink_url;
    private String hyperlink_open_type;
    private String hyperlink_alert;
    private boolean hyperlink_open_with_password;
    private boolean hyperlink_with_parameters;

    public int getLink_id() {
        return link_id;
    }

    /**
     * Returned as sent; null when the link has no type.
     */
    public String getType() {
        // Calling type.equals(...) on the result throws when it is null, so compare starting from
        // the constant string.
        return type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSub_title() {
        return sub_title == null ? "" : sub_title;
    }

    public FeatureImage getFeature_image() {
        // A new FeatureImage is made on each call when none is set, and it is not stored, so
        // changes made to it are lost.
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getHyperlink_url() {
        return hyperlink_url == null ? "" : hyperlink_url;
    }

    public String getHyperlink_open_type() {
        return hyperlink_open_type == null ? "" : hyperlink_open_type;
    }

    public String getHyperlink_alert() {
        return hyperlink_alert == null ? "" : hyperlink_alert;
    }

    /**
     * The primitive flags and ids read false or 0 when they were never set.
     */
    public boolean isHyperlink_open_with_password() {
        return hyperlink_open_with_password;
    }

    public boolean isHyperlink_with_parameters() {
        return hyperlink_with_parameters;
    }

    /**
     * These setters let code build a link by hand; sub_title has no setter, so a hand-built link's
     * subtitle reads "".
     */
    public void setLink_id(int link_id) {
        this.link_id = link_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setHyperlink_url(String hyperlink_url) {
        this.hyperlink_url = hyperlink_url;
    }

    public void setHyperlink_open_type(String hyperlink_open_type) {
        this.hyperlink_open_type = hyperlink_open_type;
    }

    public void setHyperlink_alert(String hyperlink_alert) {
        this.hyperlink_alert = hyperlink_alert;
    }

    public void setHyperlink_open_with_password(boolean hyperlink_open_with_password) {
        this.hyperlink_open_with_password = hyperlink_open_with_password;
    }

    public void setHyperlink_with_parameters(boolean hyperlink_with_parameters) {
        this.hyperlink_with_parameters = hyperlink_with_parameters;
    }
}
