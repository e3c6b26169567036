package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a coupon activity redeem: the member's new coupons (my coupon ids), the vouchers
 * obtained and the transaction details.
 */
public class RedeemCouponActivityBean {

    private List<Integer> my_coupon_ids;

    private List<Integer> voucher_ids;

    private List<KeyValueBean> meta;

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<KeyValueBean>() : meta;
    }

    public List<Integer> getMy_coupon_ids() {
        return my_coupon_ids == null ? new ArrayList<Integer>() : my_coupon_ids;
    }

    public List<Integer> getVoucher_ids() {
        return voucher_ids == null ? new ArrayList<Integer>() : voucher_ids;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }
}
