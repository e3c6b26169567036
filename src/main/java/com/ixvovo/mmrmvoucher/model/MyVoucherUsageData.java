/*
 * Holds one redemption record: the redemption time and a key-value meta list copied from the API
 * bean. Getters return "" or an empty list instead of null.
 */
package com.ixvovo.mmrmvoucher.model;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherUsageBean;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherUsageData {
    private String usageDatetime;
    private List<KeyValueBean> meta;

    public MyVoucherUsageData() {
    }

    public MyVoucherUsageData(MyVoucherUsageBean usageBean) {
        this.usageDatetime = usageBean.getRedeemed_datetime();
        this.meta = usageBean.getMeta();
    }

    public String getUsageDatetime() {
        return TextUtils.isEmpty(usageDatetime) ? "" : usageDatetime;
    }

    public void setUsageDatetime(String usageDatetime) {
        this.usageDatetime = usageDatetime;
    }

    /**
     * The empty list returned for a null field is created on each call and not kept, so edits to
     * it are lost.
     */
    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }
}
