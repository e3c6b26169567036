/*
 * Holds a search drawer's title, button texts and items. The text getters pass the stored name and
 * the given Context to ResourceHelper.getString on every call rather than resolving it once.
 */
package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A search drawer of the search config (assets Search.json.txt): its title, button titles (string
 * resource names or texts) and items.
 */
public class SearchModel {

    private String title;
    private String ok_button_title;
    private String cancel_button_title;
    private List<SearchItemBean> items;

    public String getTitle(Context context) {
        return ResourceHelper.getString(context, title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only the title, the cancel button title and the items have setters, so the ok button title
     * keeps whatever value the field already holds.
     */
    public String getOkButtonTitle(Context context) {
        return ResourceHelper.getString(context, ok_button_title);
    }

    public String getCancelButtonTitle(Context context) {
        return ResourceHelper.getString(context, cancel_button_title);
    }

    public void setCancel_button_title(String cancel_button_title) {
        this.cancel_button_title = cancel_button_title;
    }

    public List<SearchItemBean> getItems() {
        // A null list yields a new empty list that is not stored in the field, so add items
        // through setItems and not through this getter.
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<SearchItemBean> items) {
        this.items = items;
    }
}
