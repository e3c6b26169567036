/*
 * Adds a reservation store search section to the base Search. An unset section reads as a new,
 * unsaved RsvnSearchStore.
 */
package com.talrevex.wang.model.local;

import com.ixvovo.mmrmbase.model.local.Search;

public class CustomSearch extends Search {
    private RsvnSearchStore rsvn_store;

    public CustomSearch() {
    }

    public RsvnSearchStore getRevnStore() {
        //不能為空
        return rsvn_store != null?rsvn_store:new RsvnSearchStore();
    }
}
