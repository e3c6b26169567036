package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a point activity redeem: the transaction details shown on the result screen.
 */
public class RedeemPointActivityBean {

    private List<KeyValueBean> meta;

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<KeyValueBean>() : meta;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }
}
