/*
 * Groups one QR code and a list of barcodes for a code screen. Getters never return null.
 */
package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The codes of a code screen: a QR code and any barcodes.
 */
public class BarcodeData {

    private BarcodeDataBean qrCode;
    private List<BarcodeDataBean> barcodeData;

    public BarcodeDataBean getQrCode() {
        // An unset QR code reads as a new empty BarcodeDataBean whose code is "". It is not
        // stored, so setting values on it is lost.
        return qrCode == null ? new BarcodeDataBean() : qrCode;
    }

    public void setQrCode(BarcodeDataBean qrCode) {
        this.qrCode = qrCode;
    }

    public List<BarcodeDataBean> getBarcodeData() {
        return barcodeData == null ? new ArrayList<>() : barcodeData;
    }

    public void setBarcodeData(List<BarcodeDataBean> barcodeData) {
        this.barcodeData = barcodeData;
    }
}
