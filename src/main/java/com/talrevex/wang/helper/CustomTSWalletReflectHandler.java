/*
 * Passes barcode display straight to TSWalletReflectHandler, so behavior matches the parent.
 */
package com.talrevex.wang.helper;

import android.app.Activity;

import com.ixvovo.mmrmtswallet.helper.TSWalletReflectHandler;

public class CustomTSWalletReflectHandler extends TSWalletReflectHandler {
    @Override
    public void showWalletBarcode(Activity activity, String barcode, String barcodeType) {
        super.showWalletBarcode(activity, barcode, barcodeType);
    }
}
