/*
 * Holds an order number, a SourceBean and key-value card entries for a reservation. The getters
 * turn null into an empty string, a new SourceBean or a new empty list.
 */
package com.talrevex.wang.model.local;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class RsvnQRCodeData {

    private String order_no;
    private SourceBean source;
    private List<KeyValueBean> card_info;

    public String getOrder_no() {
        return order_no != null ? order_no : "";
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public SourceBean getSource() {
        // 對象不能為null.
        return source != null ? source : new SourceBean();
    }

    public void setSource(SourceBean source) {
        this.source = source;
    }

    /**
     * The fallback list is built fresh on each call and not saved, so items added to it are
     * dropped; set a real list first.
     */
    public List<KeyValueBean> getCard_info() {
        // 集合不能為null.
        return card_info != null ? card_info : new ArrayList<>();
    }

    public void setCard_info(List<KeyValueBean> card_info) {
        this.card_info = card_info;
    }
}
