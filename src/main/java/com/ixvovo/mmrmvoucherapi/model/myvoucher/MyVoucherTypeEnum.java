/*
 * String constants for the voucher list type, with a source-retained StringDef annotation so lint
 * can check that a marked value is one of these three.
 */
package com.ixvovo.mmrmvoucherapi.model.myvoucher;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Which of the member's vouchers a list asks for.
 */
public class MyVoucherTypeEnum {

    public static final String VALID = "valid";
    public static final String INVALID = "invalid";
    public static final String TRANSFERRED = "transferred";

    @StringDef({VALID, INVALID, TRANSFERRED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MyVoucherTypeEnumDef {
    }
}
