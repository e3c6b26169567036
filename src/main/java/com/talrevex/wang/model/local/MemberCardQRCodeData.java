/*
 * Pairs a SourceBean with a list of key-value card entries. Both getters fall back to new empty
 * objects when the field is null, and those fallbacks are not stored, so changes to them do not
 * stick.
 */
package com.talrevex.wang.model.local;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class MemberCardQRCodeData {

    private SourceBean source;
    private List<KeyValueBean> card_info;

    public SourceBean getSource() {
        // 對象不能為null.
        return source != null ? source : new SourceBean();
    }

    public void setSource(SourceBean source) {
        this.source = source;
    }

    public List<KeyValueBean> getCard_info() {
        // 集合不能為null.
        return card_info != null ? card_info : new ArrayList<>();
    }

    public void setCard_info(List<KeyValueBean> card_info) {
        this.card_info = card_info;
    }
}
