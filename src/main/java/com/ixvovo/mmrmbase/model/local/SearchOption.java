/*
 * Describes one option of a search item, possibly with nested sub options that form a tree. String
 * getters return "" for null, the image getter returns a new empty ImageBean and the sub_options
 * getter returns a new empty list. Walking the tree therefore needs no null checks and ends at
 * options with no sub options.
 */
package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * An option of a search item: its id and title, its type (as SearchDrawer reads it), the request key
 * and value key it sets, its image and its sub options.
 */
public class SearchOption {

    /**
     * option_id and option_type default to 0 when never set, so a stored 0 cannot be told apart
     * from a missing value.
     */
    private int option_id;
    private String option_title;
    private int option_type;
    private String option_key;
    private String option_request_key;
    private ImageBean image;
    private List<SearchOption> sub_options;

    public int getOption_id() {
        return option_id;
    }

    public void setOption_id(int option_id) {
        this.option_id = option_id;
    }

    public String getOption_title() {
        return option_title == null ? "" : option_title;
    }

    public void setOption_title(String option_title) {
        this.option_title = option_title;
    }

    public int getOption_type() {
        return option_type;
    }

    public void setOption_type(int option_type) {
        this.option_type = option_type;
    }

    public String getOption_key() {
        return option_key == null ? "" : option_key;
    }

    public void setOption_key(String option_key) {
        this.option_key = option_key;
    }

    public String getOption_request_key() {
        return option_request_key == null ? "" : option_request_key;
    }

    public void setOption_request_key(String option_request_key) {
        this.option_request_key = option_request_key;
    }

    public ImageBean getImage() {
        return image == null ? new ImageBean() : image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    /**
     * The fallback empty list is new on each call; to add sub options, build a list and pass it to
     * setSub_options.
     */
    public List<SearchOption> getSub_options() {
        return sub_options == null ? new ArrayList<>() : sub_options;
    }

    public void setSub_options(List<SearchOption> sub_options) {
        this.sub_options = sub_options;
    }
}
