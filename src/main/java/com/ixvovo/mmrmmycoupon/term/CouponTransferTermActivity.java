package com.ixvovo.mmrmmycoupon.term;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.TermActivity;

/**
 * The coupon transfer term (route mycoupon_router_coupon_transfer_term): the term CouponTermHelper keeps, handed in
 * "term_term"; agreeing ends with RESULT_OK for MyCouponDetailActivity's request 12.
 */
@Route(path = "/mycoupon/coupon_transfer_term")
public class CouponTransferTermActivity extends TermActivity {
}
