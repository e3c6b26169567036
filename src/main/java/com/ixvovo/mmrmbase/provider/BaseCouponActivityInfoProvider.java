/*
 * Declares the router-provided contract for coupon activities: fetching activities by id through a
 * callback, and building a redeem-type label.
 */
package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import com.ixvovo.mmrmbase.model.CouponActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.List;
import java.util.Map;

public interface BaseCouponActivityInfoProvider extends IProvider {

    void getCouponActivityInformation(List<Integer> couponActivityIds, CouponActivityInfoDataCallback callback);


    /**
     * Builds the label synchronously from the redeem unit, the redeem point conditions, and two
     * point-information maps keyed by integer id.
     */
    String getRedeemTypeName(String redeemUnit,
                             List<RedeemPointConditionData> redeemPointConditionList,
                             Map<Integer, PointInformationResponseBean> pointInfoMap,
                             Map<Integer, PointInformationResponseBean> informationMap);

}
