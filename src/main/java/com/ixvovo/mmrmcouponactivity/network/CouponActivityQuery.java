/*
 * Declares the four coupon activity endpoints as a Retrofit service interface. Each one POSTs a
 * GeneralSignBody and returns an RxJava Observable of its typed response. Through Retrofit's
 * RxJava adapter, nothing is sent until the Observable is subscribed.
 */
package com.ixvovo.mmrmcouponactivity.network;

import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CouponActivityQuery {

    /**
     * 優惠券活動兌換類型
     */
    @POST("couponactivity/brief_coupon_activity_type")
    Observable<BriefCouponActivityTypeResponse> briefCouponActivityType(@Body GeneralSignBody body);

    /**
     * 優惠券活動列表
     */
    @POST("couponactivity/search_coupon_activity")
    Observable<SearchCouponActivityResponse> searchCouponActivity(@Body GeneralSignBody body);

    /**
     * 優惠券活動資料
     */
    @POST("couponactivity/coupon_activity_information")
    Observable<CouponActivityInformationResponse> couponActivityInformation(@Body GeneralSignBody body);

    /**
     * 兌換優惠券活動
     */
    @POST("couponactivity/redeem_coupon_activity")
    Observable<RedeemCouponActivityResponse> redeemCouponActivity(@Body GeneralSignBody body);
}
