/*
 * Declares the router-provided contract for point activities: a callback-based lookup by a list of
 * ids, and a synchronous redeem-type label built from a redeem unit.
 */
package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import com.ixvovo.mmrmbase.model.backend.PointActivityInfoDataCallback;

import java.util.List;

public interface BasePointActivityInfoProvider extends IProvider {

    void getPointActivityInformation(List<Integer> pointActivityIds, PointActivityInfoDataCallback callback);


    String getRedeemTypeName(String redeemUnit);

}
