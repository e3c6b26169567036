package com.ixvovo.mmrmmember.model.backend;

/**
 * Whether the e-invoice platform knows the mobile barcode that was asked about.
 */
public class MobileBarcodeBean {

    private boolean exist;

    public boolean isExist() {
        return exist;
    }
}
