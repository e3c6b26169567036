package com.ixvovo.mmrmtswallet.model.backend.local;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.List;

/**
 * Content of the wallet pay QR code: where it comes from (source), the member card info and the
 * bank's pay barcode.
 */
public class CardPayCodeForm {

    private SourceBean source;
    private List<KeyValueBean> card_info;
    private String barcode;

    public void setSource(SourceBean source) {
        this.source = source;
    }

    public void setCard_info(List<KeyValueBean> card_info) {
        this.card_info = card_info;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
