/*
 * Base for showing a list of titled actions. Callers make Items with createItem, pass them in with
 * setItems, then call show, which a subclass implements by reading getItems.
 */
package com.debugtool.core.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a list of actions (title + click) and shows them; subclasses decide how they are shown.
 */
public abstract class ItemBuilder {

    private final List<Item> items = new ArrayList<>();

    public Item createItem(String title, View.OnClickListener listener) {
        return new Item(title, listener);
    }

    public void setItems(List<Item> items) {
        // Replaces rather than appends; null leaves the list empty.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    protected List<Item> getItems() {
        return items;
    }

    public abstract void show();

    public static class Item {
        private final String title;
        private final View.OnClickListener listener;

        public Item(String title, View.OnClickListener listener) {
            this.title = title;
            this.listener = listener;
        }

        public String getTitle() {
            return title;
        }

        public View.OnClickListener getListener() {
            return listener;
        }
    }
}
