/*
 * Carries a coupon number, a SourceBean and a list of key-value card entries. The getters turn
 * null fields into an empty string, a new SourceBean or a new empty list.
 */
package com.talrevex.wang.model.local;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class CustomCouponCodeQRCodeData {

    private String coupon_no;
    private SourceBean source;
    private List<KeyValueBean> card_info;

    public String getCoupon_no() {
        return coupon_no != null ? coupon_no : "";
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    public SourceBean getSource() {
        // 對象不能為null.
        return source != null ? source : new SourceBean();
    }

    public void setSource(SourceBean source) {
        this.source = source;
    }

    /**
     * Each fallback object is created anew on every call and is not stored in the field. Edits
     * made to a returned default are therefore lost, so use the setter to keep a value.
     */
    public List<KeyValueBean> getCard_info() {
        // 集合不能為null.
        return card_info != null ? card_info : new ArrayList<>();
    }

    public void setCard_info(List<KeyValueBean> card_info) {
        this.card_info = card_info;
    }
}
