package com.ixvovo.mmrmvoucherapi.model.myvoucher;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One use of a voucher: when, and the lines to show (store, amount ...).
 */
public class MyVoucherUsageBean {

    private String redeemed_datetime;
    private List<KeyValueBean> meta;

    public String getRedeemed_datetime() {
        return redeemed_datetime == null ? "" : redeemed_datetime;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }
}
