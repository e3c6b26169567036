package com.ixvovo.mmrmmycouponapi.model.backend;

/**
 * transaction_type of a coupon transaction query.
 */
public class MyCouponTransactionType {

    public static final String NORMAL = "normal";

    public @interface MyCouponTransactionTypeDef {
    }
}
