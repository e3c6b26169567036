/*
 * Pairs a point information bean with a flag that records whether it holds full info.
 */
package com.ixvovo.mmrmpointapi.model.local;

import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

public class PointCacheData {

    private PointInformationResponseBean pointInformationResponseBean;
    private boolean fullInfo;


    public PointCacheData(boolean fullInfo, PointInformationResponseBean pointInformationResponseBean) {
        this.fullInfo = fullInfo;
        this.pointInformationResponseBean = pointInformationResponseBean;
    }

    public PointInformationResponseBean getPointInformationResponseBean() {
        // A null bean yields a new empty bean on each call. The new bean is not stored, so changes
        // to it are lost.
        return pointInformationResponseBean == null ? new PointInformationResponseBean() : pointInformationResponseBean;
    }

    public boolean isFullInfo() {
        return fullInfo;
    }

    public void setFullInfo(boolean fullInfo) {
        this.fullInfo = fullInfo;
    }

    public void setPointInformationResponseBean(PointInformationResponseBean pointInformationResponseBean) {
        this.pointInformationResponseBean = pointInformationResponseBean;
    }

}
