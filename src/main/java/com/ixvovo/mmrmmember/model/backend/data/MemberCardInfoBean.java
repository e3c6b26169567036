package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The card entries as key/value pairs, e.g. {"key": "會員卡號", "value": "<card no>"}.
 */
public class MemberCardInfoBean {

    private List<KeyValueBean> card_info;

    /**
     * Never null: a missing list reads as a new empty list.
     */
    public List<KeyValueBean> getCard_info() {
        return card_info == null ? new ArrayList<>() : card_info;
    }
}
