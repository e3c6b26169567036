/*
 * Declares the build-specific settings for the voucher screens. A subclass supplies each value
 * through the abstract set methods. The matching get and is methods return those values unchanged
 * and call the subclass again on every read. VoucherLocalConfigHelper creates the subclass by
 * reflection, so the subclass needs a public no-argument constructor.
 */
package com.ixvovo.mmrmvoucher.helper;

public abstract class BaseVoucherLocalConfig {
    public abstract @MyVoucherCardDefaultBarcodeTypeDef String setMyVoucherCardDefaultBarcodeType();

    public abstract @VoucherActivityListDefaultViewModeDef String setVoucherActivityListDefaultViewMode();

    public abstract boolean setMyVoucherTransferCodeHidden();

    public abstract boolean setMyVoucherTransferHidden();

    public abstract boolean setVoucherActivityListCategoryBarHidden();

    public String getMyVoucherCardDefaultBarcodeType() {
        return setMyVoucherCardDefaultBarcodeType();
    }

    public String getVoucherActivityListDefaultViewMode() {
        return setVoucherActivityListDefaultViewMode();
    }

    public boolean isMyVoucherTransferCodeHidden() {
        return setMyVoucherTransferCodeHidden();
    }

    public boolean isMyVoucherTransferHidden() {
        return setMyVoucherTransferHidden();
    }

    public boolean isVoucherActivityListCategoryBarHidden() {
        return setVoucherActivityListCategoryBarHidden();
    }

    /**
     * Constants for the barcode type strings that setMyVoucherCardDefaultBarcodeType may return.
     */
    public @interface MyVoucherCardDefaultBarcodeTypeDef {
        String LINEAR = "Linear";
        String QR_CODE = "QR code";
    }

    /**
     * Constants for the view mode strings that setVoucherActivityListDefaultViewMode may return,
     * list or card.
     */
    public @interface VoucherActivityListDefaultViewModeDef {
        String LIST = "list";
        String CARD = "card";
    }
}
