/*
 * Groups a store code, its StoreListData and two key-value lists, meta and external meta, for one
 * store list entry. The list and code getters turn null into empty values, each created anew and
 * never stored.
 */
package com.talrevex.wang.model.local;

import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class StoreListInfo {
    private List<KeyValueBean> meta;
    private List<KeyValueBean> external_meta;
    private String storeCode;
    private StoreListData storeListData;

    public List<KeyValueBean> getExternal_meta() {
        return external_meta != null ? external_meta : new ArrayList<>();
    }

    public void setExternal_meta(List<KeyValueBean> external_meta) {
        this.external_meta = external_meta;
    }

    public List<KeyValueBean> getMeta() {
        return meta != null ? meta : new ArrayList<>();
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public String getStoreCode() {
        return storeCode != null ? storeCode : "";
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    /**
     * Unlike the other getters, this one has no fallback, so callers must handle null.
     */
    public StoreListData getStoreListData() {
        return storeListData;
    }

    public void setStoreListData(StoreListData storeListData) {
        this.storeListData = storeListData;
    }
}
