/*
 * Declares the router-provided contract for point data: points due to expire, the point unit name,
 * and point information. Ids are passed as a Set, so duplicate ids are already merged before a
 * call. Every getPointInformation and getExternalPointInformation overload returns through
 * InformationDataCallback. The longer forms add alreadyLoggedIn and a failure callback.
 */
package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.Set;

public interface BasePointInfoProvider extends IProvider {

    /**
     * Takes the request params and returns the whole PointDueToExpireResponse through a
     * RequestCallback.
     */
    void pointDueToExpire(PointDueToExpireBody.Params pointDueToExpireBodyParams, RequestCallback<PointDueToExpireResponse> requestCallback);

    /**
     * 取得積分或點數名稱
     */
    String getPointUnit();

    /**
     * The shortest form omits both the login flag and the failure callback.
     */
    void getPointInformation(Set<Integer> pointIds, InformationDataCallback<PointInformationResponseBean> informationDataCallback);
    void getPointInformation(Set<Integer> pointIds, boolean alreadyLoggedIn, InformationDataCallback<PointInformationResponseBean> informationDataCallback);
    void getPointInformation(Set<Integer> pointIds, boolean alreadyLoggedIn, InformationDataCallback<PointInformationResponseBean> informationDataCallback, InformationDataLoadFailureCallback failureCallback);

    /**
     * Takes no id set, so the implementation decides which external points to load.
     */
    void getExternalPointInformation(InformationDataCallback<PointInformationResponseBean> informationDataCallback);

    /**
     * Unlike the other overloads, this one puts alreadyLoggedIn after the callback, so argument
     * order differs between otherwise similar calls.
     */
    void getExternalPointInformation(InformationDataCallback<PointInformationResponseBean> informationDataCallback, boolean alreadyLoggedIn);

    void getExternalPointInformation(Set<Integer> pointIds,
                                     final InformationDataCallback<PointInformationResponseBean> informationDataCallback);

    void getExternalPointInformation(Set<Integer> pointIds, boolean alreadyLoggedIn,
                                     final InformationDataCallback<PointInformationResponseBean> informationDataCallback);

    /**
     * The only external-point overload that accepts a failure callback.
     */
    void getExternalPointInformation(Set<Integer> pointIds, boolean alreadyLoggedIn,
                                     final InformationDataCallback<PointInformationResponseBean> informationDataCallback,
                                     final InformationDataLoadFailureCallback failureCallback);
}
