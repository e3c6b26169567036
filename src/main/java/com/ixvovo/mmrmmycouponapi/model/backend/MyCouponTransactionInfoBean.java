package com.ixvovo.mmrmmycouponapi.model.backend;

/**
 * One coupon transaction of the member (an entry of my_coupon_transaction_info).
 */
public class MyCouponTransactionInfoBean {
}
