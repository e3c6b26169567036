/*
 * Declares the coupon endpoints as a Retrofit service. Each method posts a GeneralSignBody, whose
 * sign carries the encoded and signed request, to a path under mycoupon/ and returns an RxJava
 * Observable of the typed response. Transfer and redeem answer with an EmptyResultResponse, so
 * callers check only its response code and message.
 */
package com.ixvovo.mmrmmycouponapi.network;

import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListResponse;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit creates the implementation, and each returned Observable sends its request when it is
 * subscribed.
 */
public interface MyCouponQuery {

    /**
     * 優惠券資料
     */
    @POST("mycoupon/coupon_information")
    Observable<CouponInformationResponse> couponInformation(@Body GeneralSignBody body);

    /**
     * 我的優惠券列表
     */
    @POST("mycoupon/my_coupon_list")
    Observable<MyCouponListResponse> getMyCouponList(@Body GeneralSignBody body);

    /**
     * 我的優惠券明細
     */
    @POST("mycoupon/my_coupon_detail")
    Observable<MyCouponDetailResponse> getMyCouponDetail(@Body GeneralSignBody body);

    /**
     * 轉贈優惠券
     */
    @POST("mycoupon/transfer_my_coupon")
    Observable<EmptyResultResponse> transferMyCoupon(@Body GeneralSignBody body);

    /**
     * 核銷優惠券
     */
    @POST("mycoupon/redeem_coupon")
    Observable<EmptyResultResponse> redeemCoupon(@Body GeneralSignBody body);
}
