/*
 * Subclasses SearchModel without additions and serves as CustomSearch's reservation store section
 * type.
 */
package com.talrevex.wang.model.local;

import com.ixvovo.mmrmbase.model.local.SearchModel;

public class RsvnSearchStore extends SearchModel {

    public RsvnSearchStore() {
    }
}
