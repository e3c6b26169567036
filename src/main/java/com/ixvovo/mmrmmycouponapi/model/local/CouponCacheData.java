/*
 * Pairs one coupon information bean with a flag telling whether it holds full or partial
 * information.
 */
package com.ixvovo.mmrmmycouponapi.model.local;

import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;

public class CouponCacheData {
    private CouponInformationBean couponInformationBean;
    private boolean fullInfo;

    public CouponCacheData(boolean fullInfo, CouponInformationBean couponInformationBean) {
        super();
        this.fullInfo = fullInfo;
        this.couponInformationBean = couponInformationBean;
    }

    public CouponInformationBean getCouponInformationBean() {
        // When no bean is set, a new empty bean is returned on each call and is not stored, so
        // changes made to it are lost.
        return couponInformationBean == null ? new CouponInformationBean() : couponInformationBean;
    }

    public boolean isFullInfo() {
        return fullInfo;
    }

    public void setCouponInformationBean(CouponInformationBean couponInformationBean) {
        this.couponInformationBean = couponInformationBean;
    }

    public void setFullInfo(boolean fullInfo) {
        this.fullInfo = fullInfo;
    }
}
