package com.ixvovo.mmrmbase.provider;

import c.a.a.a.b.e.d_2;

import com.ixvovo.mmrmbase.model.backend.PointActivityInfoDataCallback;

import java.util.List;

public interface BasePointActivityInfoProvider extends d_2 {

    void getPointActivityInformation(List<Integer> pointActivityIds, PointActivityInfoDataCallback callback);


    /**
     * Unlike the coupon-activity version, this takes only the redeem unit.
     */
    String getRedeemTypeName(String redeemUnit);

}
