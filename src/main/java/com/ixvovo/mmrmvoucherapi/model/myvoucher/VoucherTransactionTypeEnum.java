package com.ixvovo.mmrmvoucherapi.model.myvoucher;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * What a transfer-code request does: "normal" creates the voucher's transfer code, "cancel"
 * withdraws it.
 */
public class VoucherTransactionTypeEnum {

    public static final String NORMAL = "normal";
    public static final String CANCEL = "cancel";

    @StringDef({NORMAL, CANCEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransactionTypeEnumDef {
    }
}
