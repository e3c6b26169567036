package com.ixvovo.mmrmbase.model.backend;

import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;

import java.util.List;

/**
 * Outcome of a point activity search: onStartLoad, the activities found or the failure, and
 * onFinishLoad.
 */
public interface PointActivityInfoDataCallback {
    void onStartLoad();

    void onRequestSuccess(List<PointActivityInformationBean> pointActivityInformationBeans);

    void onRequestFailure(boolean isApiFailure, String message);

    void onFinishLoad();
}
