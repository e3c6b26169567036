package com.ixvovo.mmrmtermapi.model;

/**
 * String constants rather than an enum. Values are compared exactly as written, so case and
 * hyphens matter; the wallet types use mixed case, unlike the others.
 */
public class TermTypeEnum {
    /**
     * The constant TYPE_REGISTER.
     */
    public static final String TYPE_REGISTER = "register";
    /**
     * The constant TYPE_SUBSCRIPTION.
     */
    public static final String TYPE_SUBSCRIPTION = "subscription";
    /**
     * The constant TYPE_COUPON_TRANSFER.
     */
    public static final String TYPE_COUPON_TRANSFER = "coupon_transfer";
    /**
     * The constant TYPE_VOUCHER_TRANSFER.
     */
    public static final String TYPE_VOUCHER_TRANSFER = "voucher_transfer";
    /**
     * The constant TYPE_TS_BANK_WALLET.
     */
    public static final String TYPE_TS_BANK_WALLET = "TS-Bank-Wallet";

    /** * The constant TYPE_TAPPAY_WALLET. */
    public static final String TYPE_TAPPAY_WALLET = "TapPay-Wallet";
}
