package com.ixvovo.mmrmbase.provider;

import c.a.a.a.b.e.d_2;

import com.ixvovo.mmrmbase.model.CouponActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.List;
import java.util.Map;

public interface BaseCouponActivityInfoProvider extends d_2 {

    /**
     * Batch lookup by coupon activity ids.
     */
    void getCouponActivityInformation(List<Integer> couponActivityIds, CouponActivityInfoDataCallback callback);


    /**
     * Name of the redeem type, built from the redeem conditions and two point maps keyed by
     * Integer.
     */
    String getRedeemTypeName(String redeemUnit,
                             List<RedeemPointConditionData> redeemPointConditionList,
                             Map<Integer, PointInformationResponseBean> pointInfoMap,
                             Map<Integer, PointInformationResponseBean> informationMap);

}
